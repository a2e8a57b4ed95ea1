/*
 * Builds NewEventPanelDialogViewModel instances for Dagger from nine providers held as fields. The
 * component calls create once to wrap the providers. Each get then pulls a value from every
 * provider and hands them to newInstance, which calls the view model constructor directly. The
 * factory caches nothing, so every get builds a new view model. Whether the repositories are
 * shared between view models depends only on how each provider is scoped.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.newEventDialog;

import com.velmenia.dev.appmobile.data.repositories.core.ContainerRepository;
import com.velmenia.dev.appmobile.data.repositories.core.DriverRepository;
import com.velmenia.dev.appmobile.data.repositories.core.EventCategoryRepository;
import com.velmenia.dev.appmobile.data.repositories.core.EventDefinitionRepository;
import com.velmenia.dev.appmobile.data.repositories.core.EventRepository;
import com.velmenia.dev.appmobile.data.repositories.core.VehicleRepository;
import com.velmenia.dev.appmobile.data.repositories.round.realised.NewEventRepository;
import com.velmenia.dev.appmobile.data.repositories.round.realised.RoundRealisedRepository;
import com.velmenia.dev.appmobile.utils.Resources;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NewEventPanelDialogViewModel_Factory implements Factory<NewEventPanelDialogViewModel> {
  /**
   * The providers are stored unresolved, and each one's get is called only when a view model is
   * requested, not when the factory is built.
   */
  private final Provider<DriverRepository> driverRepositoryProvider;

  private final Provider<VehicleRepository> vehicleRepositoryProvider;

  private final Provider<EventRepository> eventRepositoryProvider;

  private final Provider<EventCategoryRepository> eventCategoryRepositoryProvider;

  private final Provider<EventDefinitionRepository> eventDefinitionRepositoryProvider;

  private final Provider<NewEventRepository> newEventRepositoryProvider;

  private final Provider<RoundRealisedRepository> roundRealisedRepositoryProvider;

  private final Provider<ContainerRepository> containerRepositoryProvider;

  private final Provider<Resources> resourcesProvider;

  /**
   * Private, so instances come only through create. The arguments are stored as given, with no
   * null check.
   */
  private NewEventPanelDialogViewModel_Factory(Provider<DriverRepository> driverRepositoryProvider,
      Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<EventCategoryRepository> eventCategoryRepositoryProvider,
      Provider<EventDefinitionRepository> eventDefinitionRepositoryProvider,
      Provider<NewEventRepository> newEventRepositoryProvider,
      Provider<RoundRealisedRepository> roundRealisedRepositoryProvider,
      Provider<ContainerRepository> containerRepositoryProvider,
      Provider<Resources> resourcesProvider) {
    this.driverRepositoryProvider = driverRepositoryProvider;
    this.vehicleRepositoryProvider = vehicleRepositoryProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.eventCategoryRepositoryProvider = eventCategoryRepositoryProvider;
    this.eventDefinitionRepositoryProvider = eventDefinitionRepositoryProvider;
    this.newEventRepositoryProvider = newEventRepositoryProvider;
    this.roundRealisedRepositoryProvider = roundRealisedRepositoryProvider;
    this.containerRepositoryProvider = containerRepositoryProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public NewEventPanelDialogViewModel get() {
    // Providers are resolved left to right in constructor order. If any provider throws, the
    // exception leaves get and no view model is built. Every parameter type is distinct, so a
    // misordered argument fails to compile rather than misbinding.
    return newInstance(driverRepositoryProvider.get(), vehicleRepositoryProvider.get(), eventRepositoryProvider.get(), eventCategoryRepositoryProvider.get(), eventDefinitionRepositoryProvider.get(), newEventRepositoryProvider.get(), roundRealisedRepositoryProvider.get(), containerRepositoryProvider.get(), resourcesProvider.get());
  }

  /**
   * The static entry point a Dagger component uses to obtain this factory. Each call returns a new
   * factory, with no caching.
   */
  public static NewEventPanelDialogViewModel_Factory create(
      Provider<DriverRepository> driverRepositoryProvider,
      Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<EventCategoryRepository> eventCategoryRepositoryProvider,
      Provider<EventDefinitionRepository> eventDefinitionRepositoryProvider,
      Provider<NewEventRepository> newEventRepositoryProvider,
      Provider<RoundRealisedRepository> roundRealisedRepositoryProvider,
      Provider<ContainerRepository> containerRepositoryProvider,
      Provider<Resources> resourcesProvider) {
    return new NewEventPanelDialogViewModel_Factory(driverRepositoryProvider, vehicleRepositoryProvider, eventRepositoryProvider, eventCategoryRepositoryProvider, eventDefinitionRepositoryProvider, newEventRepositoryProvider, roundRealisedRepositoryProvider, containerRepositoryProvider, resourcesProvider);
  }

  /**
   * Builds the view model from values that are already resolved, bypassing the providers. Because
   * get also calls this, the constructor call lives in one place, and a change to the
   * constructor's parameters needs editing only here and in the provider lists.
   */
  public static NewEventPanelDialogViewModel newInstance(DriverRepository driverRepository,
      VehicleRepository vehicleRepository, EventRepository eventRepository,
      EventCategoryRepository eventCategoryRepository,
      EventDefinitionRepository eventDefinitionRepository, NewEventRepository newEventRepository,
      RoundRealisedRepository roundRealisedRepository, ContainerRepository containerRepository,
      Resources resources) {
    return new NewEventPanelDialogViewModel(driverRepository, vehicleRepository, eventRepository, eventCategoryRepository, eventDefinitionRepository, newEventRepository, roundRealisedRepository, containerRepository, resources);
  }
}
