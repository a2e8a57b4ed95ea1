/*
 * Builds EventDialogViewModel instances for Dagger from six providers: five repositories and a
 * GlobalEventBus. create stores the providers once. Each get asks every provider for a value, in
 * constructor order, and hands the values to newInstance, which calls the view model constructor.
 * Nothing is cached, so each get returns a new view model.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.eventDialog;

import com.velmenia.dev.appmobile.data.repositories.core.EventRepository;
import com.velmenia.dev.appmobile.data.repositories.core.ProducingPlaceRepository;
import com.velmenia.dev.appmobile.data.repositories.round.planned.ItineraryRepository;
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.RoutePartRepository;
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.RoutePartRealisedRepository;
import com.velmenia.dev.appmobile.presentation.shared.eventBus.GlobalEventBus;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EventDialogViewModel_Factory implements Factory<EventDialogViewModel> {
  private final Provider<RoutePartRepository> routePartRepositoryProvider;

  private final Provider<RoutePartRealisedRepository> routePartRealisedRepositoryProvider;

  private final Provider<EventRepository> eventRepositoryProvider;

  private final Provider<ProducingPlaceRepository> producingPlaceRepositoryProvider;

  private final Provider<ItineraryRepository> itineraryRepositoryProvider;

  /**
   * Supplies the event bus; whether every view model receives the same bus depends on how that
   * binding is scoped.
   */
  private final Provider<GlobalEventBus> eventBusProvider;

  /**
   * Private so that instances come only through create.
   */
  private EventDialogViewModel_Factory(Provider<RoutePartRepository> routePartRepositoryProvider,
      Provider<RoutePartRealisedRepository> routePartRealisedRepositoryProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<ProducingPlaceRepository> producingPlaceRepositoryProvider,
      Provider<ItineraryRepository> itineraryRepositoryProvider,
      Provider<GlobalEventBus> eventBusProvider) {
    this.routePartRepositoryProvider = routePartRepositoryProvider;
    this.routePartRealisedRepositoryProvider = routePartRealisedRepositoryProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.producingPlaceRepositoryProvider = producingPlaceRepositoryProvider;
    this.itineraryRepositoryProvider = itineraryRepositoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public EventDialogViewModel get() {
    // Each call queries all six providers anew, in the constructor's parameter order. A provider
    // that throws stops creation before the view model exists.
    return newInstance(routePartRepositoryProvider.get(), routePartRealisedRepositoryProvider.get(), eventRepositoryProvider.get(), producingPlaceRepositoryProvider.get(), itineraryRepositoryProvider.get(), eventBusProvider.get());
  }

  /**
   * Static entry point used to wire the providers. It keeps them without calling get, so no
   * repository or bus is built until the first view model is requested.
   */
  public static EventDialogViewModel_Factory create(
      Provider<RoutePartRepository> routePartRepositoryProvider,
      Provider<RoutePartRealisedRepository> routePartRealisedRepositoryProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<ProducingPlaceRepository> producingPlaceRepositoryProvider,
      Provider<ItineraryRepository> itineraryRepositoryProvider,
      Provider<GlobalEventBus> eventBusProvider) {
    return new EventDialogViewModel_Factory(routePartRepositoryProvider, routePartRealisedRepositoryProvider, eventRepositoryProvider, producingPlaceRepositoryProvider, itineraryRepositoryProvider, eventBusProvider);
  }

  /**
   * Builds the view model directly from concrete dependencies, bypassing the providers, for
   * callers that already hold them.
   */
  public static EventDialogViewModel newInstance(RoutePartRepository routePartRepository,
      RoutePartRealisedRepository routePartRealisedRepository,
      EventRepository eventRepository, ProducingPlaceRepository producingPlaceRepository,
      ItineraryRepository itineraryRepository, GlobalEventBus eventBus) {
    return new EventDialogViewModel(routePartRepository, routePartRealisedRepository, eventRepository, producingPlaceRepository, itineraryRepository, eventBus);
  }
}
