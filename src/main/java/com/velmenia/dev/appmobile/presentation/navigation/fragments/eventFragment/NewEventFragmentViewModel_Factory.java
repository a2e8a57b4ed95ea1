/*
 * Builds NewEventFragmentViewModel instances for Dagger from nine providers: eight repository
 * providers and one Resources provider. create stores the providers in a new factory, get resolves
 * each provider and passes the values to newInstance, and newInstance invokes the view model
 * constructor. Nothing is resolved until get runs, and every get call builds a new view model.
 */
package com.velmenia.dev.appmobile.presentation.navigation.fragments.eventFragment;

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

public final class NewEventFragmentViewModel_Factory implements Factory<NewEventFragmentViewModel> {
  /**
   * Provider fields are assigned once by the constructor and read only in get; whether repository
   * instances are shared across view models is decided by their bindings, not here.
   */
  private final Provider<DriverRepository> driverRepositoryProvider;

  private final Provider<VehicleRepository> vehicleRepositoryProvider;

  private final Provider<EventRepository> eventRepositoryProvider;

  private final Provider<EventDefinitionRepository> eventDefinitionRepositoryProvider;

  private final Provider<EventCategoryRepository> eventCategoryRepositoryProvider;

  private final Provider<NewEventRepository> newEventRepositoryProvider;

  private final Provider<RoundRealisedRepository> roundRealisedRepositoryProvider;

  private final Provider<ContainerRepository> containerRepositoryProvider;

  /**
   * Resources here is the app's own utils type, imported from the app package rather than Android,
   * and is passed last to the constructor.
   */
  private final Provider<Resources> resourcesProvider;

  /**
   * Private, so instances come only through create; the providers are stored as given, with no
   * null check, so a null provider fails only when get calls it.
   */
  private NewEventFragmentViewModel_Factory(Provider<DriverRepository> driverRepositoryProvider,
      Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<EventDefinitionRepository> eventDefinitionRepositoryProvider,
      Provider<EventCategoryRepository> eventCategoryRepositoryProvider,
      Provider<NewEventRepository> newEventRepositoryProvider,
      Provider<RoundRealisedRepository> roundRealisedRepositoryProvider,
      Provider<ContainerRepository> containerRepositoryProvider,
      Provider<Resources> resourcesProvider) {
    this.driverRepositoryProvider = driverRepositoryProvider;
    this.vehicleRepositoryProvider = vehicleRepositoryProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.eventDefinitionRepositoryProvider = eventDefinitionRepositoryProvider;
    this.eventCategoryRepositoryProvider = eventCategoryRepositoryProvider;
    this.newEventRepositoryProvider = newEventRepositoryProvider;
    this.roundRealisedRepositoryProvider = roundRealisedRepositoryProvider;
    this.containerRepositoryProvider = containerRepositoryProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public NewEventFragmentViewModel get() {
    // Java evaluates arguments left to right, so the providers are called in field order; an
    // exception from any provider propagates and no view model is created.
    return newInstance(driverRepositoryProvider.get(), vehicleRepositoryProvider.get(), eventRepositoryProvider.get(), eventDefinitionRepositoryProvider.get(), eventCategoryRepositoryProvider.get(), newEventRepositoryProvider.get(), roundRealisedRepositoryProvider.get(), containerRepositoryProvider.get(), resourcesProvider.get());
  }

  /**
   * Static entry point used by the Dagger component; its parameter order must match the private
   * constructor, which stores each provider in the same-named field.
   */
  public static NewEventFragmentViewModel_Factory create(
      Provider<DriverRepository> driverRepositoryProvider,
      Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<EventDefinitionRepository> eventDefinitionRepositoryProvider,
      Provider<EventCategoryRepository> eventCategoryRepositoryProvider,
      Provider<NewEventRepository> newEventRepositoryProvider,
      Provider<RoundRealisedRepository> roundRealisedRepositoryProvider,
      Provider<ContainerRepository> containerRepositoryProvider,
      Provider<Resources> resourcesProvider) {
    return new NewEventFragmentViewModel_Factory(driverRepositoryProvider, vehicleRepositoryProvider, eventRepositoryProvider, eventDefinitionRepositoryProvider, eventCategoryRepositoryProvider, newEventRepositoryProvider, roundRealisedRepositoryProvider, containerRepositoryProvider, resourcesProvider);
  }

  /**
   * Builds a view model from dependencies the caller has already resolved, with no providers
   * involved; the argument order must match the NewEventFragmentViewModel constructor, because
   * this method only forwards its arguments.
   */
  public static NewEventFragmentViewModel newInstance(DriverRepository driverRepository,
      VehicleRepository vehicleRepository, EventRepository eventRepository,
      EventDefinitionRepository eventDefinitionRepository,
      EventCategoryRepository eventCategoryRepository, NewEventRepository newEventRepository,
      RoundRealisedRepository roundRealisedRepository, ContainerRepository containerRepository,
      Resources resources) {
    return new NewEventFragmentViewModel(driverRepository, vehicleRepository, eventRepository, eventDefinitionRepository, eventCategoryRepository, newEventRepository, roundRealisedRepository, containerRepository, resources);
  }
}
