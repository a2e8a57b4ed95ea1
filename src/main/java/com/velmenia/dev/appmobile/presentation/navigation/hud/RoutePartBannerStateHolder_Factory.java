/*
 * Builds RoutePartBannerStateHolder instances for Dagger from six providers: the realised and
 * planned route part repositories, the focused route part state holder, an event service, a
 * navigation round tree and a navigator. create only stores the providers. Each get() resolves all
 * six at call time and passes them to newInstance, which calls the holder's constructor. The
 * constructor, create, get and newInstance share one parameter order, so they must change
 * together.
 */
package com.velmenia.dev.appmobile.presentation.navigation.hud;

import com.velmenia.dev.appmobile.core.navigator.NavigationRoundRTree;
import com.velmenia.dev.appmobile.core.navigator.Navigator;
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.RoutePartRepository;
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.RoutePartRealisedRepository;
import com.velmenia.dev.appmobile.presentation.navigation.FocusedRoutePartStateHolder;
import com.velmenia.dev.appmobile.utils.brilabex.events.BrilabexEventService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RoutePartBannerStateHolder_Factory implements Factory<RoutePartBannerStateHolder> {
  private final Provider<RoutePartRealisedRepository> routePartRealisedRepositoryProvider;

  private final Provider<FocusedRoutePartStateHolder> focusedRoutePartStateHolderProvider;

  private final Provider<BrilabexEventService> brilabexEventServiceProvider;

  private final Provider<NavigationRoundRTree> navigationRoundRTreeProvider;

  /**
   * The planned route part repository comes after the tree rather than beside the realised one, so
   * callers must follow this exact order instead of grouping the repositories.
   */
  private final Provider<RoutePartRepository> routePartRepositoryProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * Private so that instances come only from create. The providers are stored as passed, and a
   * null one fails only when get() calls it.
   */
  private RoutePartBannerStateHolder_Factory(
      Provider<RoutePartRealisedRepository> routePartRealisedRepositoryProvider,
      Provider<FocusedRoutePartStateHolder> focusedRoutePartStateHolderProvider,
      Provider<BrilabexEventService> brilabexEventServiceProvider,
      Provider<NavigationRoundRTree> navigationRoundRTreeProvider,
      Provider<RoutePartRepository> routePartRepositoryProvider,
      Provider<Navigator> navigatorProvider) {
    this.routePartRealisedRepositoryProvider = routePartRealisedRepositoryProvider;
    this.focusedRoutePartStateHolderProvider = focusedRoutePartStateHolderProvider;
    this.brilabexEventServiceProvider = brilabexEventServiceProvider;
    this.navigationRoundRTreeProvider = navigationRoundRTreeProvider;
    this.routePartRepositoryProvider = routePartRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public RoutePartBannerStateHolder get() {
    // Arguments are evaluated left to right, so the providers are queried in field order. An
    // exception from one stops the later ones, and no holder is built.
    return newInstance(routePartRealisedRepositoryProvider.get(), focusedRoutePartStateHolderProvider.get(), brilabexEventServiceProvider.get(), navigationRoundRTreeProvider.get(), routePartRepositoryProvider.get(), navigatorProvider.get());
  }

  public static RoutePartBannerStateHolder_Factory create(
      Provider<RoutePartRealisedRepository> routePartRealisedRepositoryProvider,
      Provider<FocusedRoutePartStateHolder> focusedRoutePartStateHolderProvider,
      Provider<BrilabexEventService> brilabexEventServiceProvider,
      Provider<NavigationRoundRTree> navigationRoundRTreeProvider,
      Provider<RoutePartRepository> routePartRepositoryProvider,
      Provider<Navigator> navigatorProvider) {
    return new RoutePartBannerStateHolder_Factory(routePartRealisedRepositoryProvider, focusedRoutePartStateHolderProvider, brilabexEventServiceProvider, navigationRoundRTreeProvider, routePartRepositoryProvider, navigatorProvider);
  }

  /**
   * Constructs the holder directly from resolved dependencies. get() goes through here, which
   * keeps construction in one place.
   */
  public static RoutePartBannerStateHolder newInstance(
      RoutePartRealisedRepository routePartRealisedRepository,
      FocusedRoutePartStateHolder focusedRoutePartStateHolder,
      BrilabexEventService brilabexEventService, NavigationRoundRTree navigationRoundRTree,
      RoutePartRepository routePartRepository, Navigator navigator) {
    return new RoutePartBannerStateHolder(routePartRealisedRepository, focusedRoutePartStateHolder, brilabexEventService, navigationRoundRTree, routePartRepository, navigator);
  }
}
