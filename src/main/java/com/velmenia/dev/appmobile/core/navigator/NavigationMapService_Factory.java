/*
 * Builds NavigationMapService objects for the Dagger graph from ten injected providers. The graph
 * obtains a factory through create, which stores the providers in final fields. Each later get()
 * call pulls one value from every provider in declaration order and passes them to newInstance,
 * which calls the NavigationMapService constructor. Callers that already hold all ten dependencies
 * can call newInstance directly and skip the providers. Nothing changes after construction, so one
 * factory can serve any number of get() calls.
 */
package com.velmenia.dev.appmobile.core.navigator;

import com.velmenia.dev.appmobile.data.repositories.core.DepotRepository;
import com.velmenia.dev.appmobile.data.repositories.core.MapCommentRepository;
import com.velmenia.dev.appmobile.data.repositories.core.OutletRepository;
import com.velmenia.dev.appmobile.data.repositories.round.planned.RoundRepository;
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.RoutePartRepository;
import com.velmenia.dev.appmobile.data.repositories.round.realised.NewEventRepository;
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.RoutePartRealisedRepository;
import com.velmenia.dev.appmobile.utils.brilabex.BrilabexNavigationService;
import com.velmenia.dev.appmobile.utils.brilabex.events.BrilabexEventService;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NavigationMapService_Factory implements Factory<NavigationMapService> {
  // Providers are held here, not their values, so each dependency is fetched only when get() runs,
  // not when the factory is created.
  private final Provider<BrilabexNavigationService> brilabexNavigationServiceProvider;

  private final Provider<BrilabexEventService> brilabexEventServiceProvider;

  private final Provider<NewEventRepository> newEventRepositoryProvider;

  private final Provider<RoundRepository> roundRepositoryProvider;

  private final Provider<OutletRepository> outletRepositoryProvider;

  private final Provider<DepotRepository> depotRepositoryProvider;

  private final Provider<RoutePartRealisedRepository> routePartRealisedRepositoryProvider;

  private final Provider<RoutePartRepository> routePartRepositoryProvider;

  private final Provider<MapCommentRepository> mapCommentRepositoryProvider;

  // Supplies the Navigator given to each service. A Navigator is itself built from a
  // NavigationRoundRTree and twelve other dependencies, so resolving this provider can pull in
  // that whole chain.
  private final Provider<Navigator> navigatorProvider;

  // Private, so create is the only way to obtain a factory. The providers are stored as given with
  // no null checks, so a null provider shows up only as a NullPointerException when get() calls
  // it.
  private NavigationMapService_Factory(
      Provider<BrilabexNavigationService> brilabexNavigationServiceProvider,
      Provider<BrilabexEventService> brilabexEventServiceProvider,
      Provider<NewEventRepository> newEventRepositoryProvider,
      Provider<RoundRepository> roundRepositoryProvider,
      Provider<OutletRepository> outletRepositoryProvider,
      Provider<DepotRepository> depotRepositoryProvider,
      Provider<RoutePartRealisedRepository> routePartRealisedRepositoryProvider,
      Provider<RoutePartRepository> routePartRepositoryProvider,
      Provider<MapCommentRepository> mapCommentRepositoryProvider,
      Provider<Navigator> navigatorProvider) {
    this.brilabexNavigationServiceProvider = brilabexNavigationServiceProvider;
    this.brilabexEventServiceProvider = brilabexEventServiceProvider;
    this.newEventRepositoryProvider = newEventRepositoryProvider;
    this.roundRepositoryProvider = roundRepositoryProvider;
    this.outletRepositoryProvider = outletRepositoryProvider;
    this.depotRepositoryProvider = depotRepositoryProvider;
    this.routePartRealisedRepositoryProvider = routePartRealisedRepositoryProvider;
    this.routePartRepositoryProvider = routePartRepositoryProvider;
    this.mapCommentRepositoryProvider = mapCommentRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public NavigationMapService get() {
    // Java evaluates these arguments left to right, so the providers are queried in this order. If
    // one throws, the later ones are never called and no service is built. Each call ends in a new
    // NavigationMapService; whether its dependencies are fresh or shared depends on each provider.
    return newInstance(brilabexNavigationServiceProvider.get(),
        brilabexEventServiceProvider.get(),
        newEventRepositoryProvider.get(),
        roundRepositoryProvider.get(),
        outletRepositoryProvider.get(),
        depotRepositoryProvider.get(),
        routePartRealisedRepositoryProvider.get(),
        routePartRepositoryProvider.get(),
        mapCommentRepositoryProvider.get(),
        navigatorProvider.get());
  }

  // Static entry point for wiring. It only calls the private constructor, so no provider is
  // touched until get().
  public static NavigationMapService_Factory create(
      Provider<BrilabexNavigationService> brilabexNavigationServiceProvider,
      Provider<BrilabexEventService> brilabexEventServiceProvider,
      Provider<NewEventRepository> newEventRepositoryProvider,
      Provider<RoundRepository> roundRepositoryProvider,
      Provider<OutletRepository> outletRepositoryProvider,
      Provider<DepotRepository> depotRepositoryProvider,
      Provider<RoutePartRealisedRepository> routePartRealisedRepositoryProvider,
      Provider<RoutePartRepository> routePartRepositoryProvider,
      Provider<MapCommentRepository> mapCommentRepositoryProvider,
      Provider<Navigator> navigatorProvider) {
    return new NavigationMapService_Factory(brilabexNavigationServiceProvider, brilabexEventServiceProvider, newEventRepositoryProvider, roundRepositoryProvider, outletRepositoryProvider, depotRepositoryProvider, routePartRealisedRepositoryProvider, routePartRepositoryProvider, mapCommentRepositoryProvider, navigatorProvider);
  }

  // Builds the service straight from ready instances, with no provider lookups. get() funnels
  // through here, so both paths construct the object the same way.
  public static NavigationMapService newInstance(BrilabexNavigationService brilabexNavigationService,
      BrilabexEventService brilabexEventService, NewEventRepository newEventRepository,
      RoundRepository roundRepository, OutletRepository outletRepository,
      DepotRepository depotRepository, RoutePartRealisedRepository routePartRealisedRepository,
      RoutePartRepository routePartRepository, MapCommentRepository mapCommentRepository,
      Navigator navigator) {
    // The argument order must follow the NavigationMapService constructor's parameter order. A
    // change to that constructor needs matching changes here, in get(), in create and in the
    // fields.
    return new NavigationMapService(brilabexNavigationService, brilabexEventService, newEventRepository, roundRepository, outletRepository, depotRepository, routePartRealisedRepository, routePartRepository, mapCommentRepository, navigator);
  }
}
