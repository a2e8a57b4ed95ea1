/*
 * Builds RoutePartMenuViewModel objects for Dagger from thirteen providers. These cover round,
 * route part, event, driver and client data, an event bus and three navigation state holders.
 * create stores the providers, and get resolves each one in field order and passes the results to
 * newInstance, which calls the view model constructor. The factory holds only those final
 * references, so repeated get calls each return a new view model. Whether the dependencies
 * themselves are fresh or shared depends on how each provider is bound.
 */
package com.velmenia.dev.appmobile.presentation.navigation.hud.routePartMenu;

import com.velmenia.dev.appmobile.data.repositories.core.ClientRepository;
import com.velmenia.dev.appmobile.data.repositories.core.DriverRepository;
import com.velmenia.dev.appmobile.data.repositories.core.EventDefinitionRepository;
import com.velmenia.dev.appmobile.data.repositories.core.EventRepository;
import com.velmenia.dev.appmobile.data.repositories.round.planned.RoundRepository;
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.RoutePartRepository;
import com.velmenia.dev.appmobile.data.repositories.round.realised.NewEventRepository;
import com.velmenia.dev.appmobile.data.repositories.round.realised.RoundRealisedRepository;
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.RoutePartRealisedRepository;
import com.velmenia.dev.appmobile.presentation.navigation.FocusedRoutePartStateHolder;
import com.velmenia.dev.appmobile.presentation.navigation.GoogleMapVisibilityStateHolder;
import com.velmenia.dev.appmobile.presentation.shared.eventBus.GlobalEventBus;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Plugs into the object graph as Dagger's Factory for the view model; the graph calls get whenever
 * one is needed.
 */
public final class RoutePartMenuViewModel_Factory implements Factory<RoutePartMenuViewModel> {
  /**
   * Fields follow the constructor's parameter order. All thirteen types are distinct, so a
   * misordered argument list fails to compile rather than mixing up repositories.
   */
  private final Provider<RoundRepository> roundRepositoryProvider;

  private final Provider<RoundRealisedRepository> roundRealisedRepositoryProvider;

  private final Provider<RoutePartRealisedRepository> routePartRealisedRepositoryProvider;

  /**
   * Named for its role rather than its type: it supplies the GlobalEventBus argument.
   */
  private final Provider<GlobalEventBus> eventBusProvider;

  /**
   * The menu and map visibility holder types are also requested by
   * ActionButtonShutterViewModel_Factory. Whether both view models see the same holders depends on
   * binding scope, not on this factory.
   */
  private final Provider<RoutePartMenuStateHolder> routePartMenuStateHolderProvider;

  private final Provider<FocusedRoutePartStateHolder> focusedRoutePartStateHolderProvider;

  private final Provider<GoogleMapVisibilityStateHolder> googleMapVisibilityStateHolderProvider;

  /**
   * EventRepository, NewEventRepository and EventDefinitionRepository are separate constructor
   * arguments and must stay in this relative order in every argument list below.
   */
  private final Provider<EventRepository> eventRepositoryProvider;

  private final Provider<NewEventRepository> newEventRepositoryProvider;

  private final Provider<DriverRepository> driverRepositoryProvider;

  private final Provider<EventDefinitionRepository> eventDefinitionRepositoryProvider;

  private final Provider<RoutePartRepository> routePartRepositoryProvider;

  private final Provider<ClientRepository> clientRepositoryProvider;

  /**
   * Private, so instances come from create. It stores references without null checks, so a missing
   * provider fails with a NullPointerException at get.
   */
  private RoutePartMenuViewModel_Factory(Provider<RoundRepository> roundRepositoryProvider,
      Provider<RoundRealisedRepository> roundRealisedRepositoryProvider,
      Provider<RoutePartRealisedRepository> routePartRealisedRepositoryProvider,
      Provider<GlobalEventBus> eventBusProvider,
      Provider<RoutePartMenuStateHolder> routePartMenuStateHolderProvider,
      Provider<FocusedRoutePartStateHolder> focusedRoutePartStateHolderProvider,
      Provider<GoogleMapVisibilityStateHolder> googleMapVisibilityStateHolderProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<NewEventRepository> newEventRepositoryProvider,
      Provider<DriverRepository> driverRepositoryProvider,
      Provider<EventDefinitionRepository> eventDefinitionRepositoryProvider,
      Provider<RoutePartRepository> routePartRepositoryProvider,
      Provider<ClientRepository> clientRepositoryProvider) {
    this.roundRepositoryProvider = roundRepositoryProvider;
    this.roundRealisedRepositoryProvider = roundRealisedRepositoryProvider;
    this.routePartRealisedRepositoryProvider = routePartRealisedRepositoryProvider;
    this.eventBusProvider = eventBusProvider;
    this.routePartMenuStateHolderProvider = routePartMenuStateHolderProvider;
    this.focusedRoutePartStateHolderProvider = focusedRoutePartStateHolderProvider;
    this.googleMapVisibilityStateHolderProvider = googleMapVisibilityStateHolderProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.newEventRepositoryProvider = newEventRepositoryProvider;
    this.driverRepositoryProvider = driverRepositoryProvider;
    this.eventDefinitionRepositoryProvider = eventDefinitionRepositoryProvider;
    this.routePartRepositoryProvider = routePartRepositoryProvider;
    this.clientRepositoryProvider = clientRepositoryProvider;
  }

  @Override
  public RoutePartMenuViewModel get() {
    // Arguments are evaluated left to right, so providers are asked in field order and a throwing
    // provider stops the rest. No result is cached, so every call constructs a new view model.
    return newInstance(roundRepositoryProvider.get(), roundRealisedRepositoryProvider.get(), routePartRealisedRepositoryProvider.get(), eventBusProvider.get(), routePartMenuStateHolderProvider.get(), focusedRoutePartStateHolderProvider.get(), googleMapVisibilityStateHolderProvider.get(), eventRepositoryProvider.get(), newEventRepositoryProvider.get(), driverRepositoryProvider.get(), eventDefinitionRepositoryProvider.get(), routePartRepositoryProvider.get(), clientRepositoryProvider.get());
  }

  /**
   * Returns a new factory per call, unlike the stateless factories that share one instance through
   * InstanceHolder.
   */
  public static RoutePartMenuViewModel_Factory create(
      Provider<RoundRepository> roundRepositoryProvider,
      Provider<RoundRealisedRepository> roundRealisedRepositoryProvider,
      Provider<RoutePartRealisedRepository> routePartRealisedRepositoryProvider,
      Provider<GlobalEventBus> eventBusProvider,
      Provider<RoutePartMenuStateHolder> routePartMenuStateHolderProvider,
      Provider<FocusedRoutePartStateHolder> focusedRoutePartStateHolderProvider,
      Provider<GoogleMapVisibilityStateHolder> googleMapVisibilityStateHolderProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<NewEventRepository> newEventRepositoryProvider,
      Provider<DriverRepository> driverRepositoryProvider,
      Provider<EventDefinitionRepository> eventDefinitionRepositoryProvider,
      Provider<RoutePartRepository> routePartRepositoryProvider,
      Provider<ClientRepository> clientRepositoryProvider) {
    return new RoutePartMenuViewModel_Factory(roundRepositoryProvider, roundRealisedRepositoryProvider, routePartRealisedRepositoryProvider, eventBusProvider, routePartMenuStateHolderProvider, focusedRoutePartStateHolderProvider, googleMapVisibilityStateHolderProvider, eventRepositoryProvider, newEventRepositoryProvider, driverRepositoryProvider, eventDefinitionRepositoryProvider, routePartRepositoryProvider, clientRepositoryProvider);
  }

  /**
   * Takes ready instances and hands them to the constructor unchanged and unchecked. get routes
   * through here, so construction lives in one place.
   */
  public static RoutePartMenuViewModel newInstance(RoundRepository roundRepository,
      RoundRealisedRepository roundRealisedRepository,
      RoutePartRealisedRepository routePartRealisedRepository, GlobalEventBus eventBus,
      RoutePartMenuStateHolder routePartMenuStateHolder,
      FocusedRoutePartStateHolder focusedRoutePartStateHolder,
      GoogleMapVisibilityStateHolder googleMapVisibilityStateHolder,
      EventRepository eventRepository, NewEventRepository newEventRepository,
      DriverRepository driverRepository, EventDefinitionRepository eventDefinitionRepository,
      RoutePartRepository routePartRepository, ClientRepository clientRepository) {
    return new RoutePartMenuViewModel(roundRepository, roundRealisedRepository, routePartRealisedRepository, eventBus, routePartMenuStateHolder, focusedRoutePartStateHolder, googleMapVisibilityStateHolder, eventRepository, newEventRepository, driverRepository, eventDefinitionRepository, routePartRepository, clientRepository);
  }
}
