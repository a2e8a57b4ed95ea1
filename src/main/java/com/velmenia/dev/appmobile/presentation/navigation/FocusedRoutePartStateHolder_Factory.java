/*
 * Builds FocusedRoutePartStateHolder objects from a RoutePartMenuStateHolder provider that the
 * factory keeps. create() wraps the provider, and get() pulls one menu state holder and passes it
 * to newInstance(), which calls the constructor.
 */
package com.velmenia.dev.appmobile.presentation.navigation;

import com.velmenia.dev.appmobile.presentation.navigation.hud.routePartMenu.RoutePartMenuStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FocusedRoutePartStateHolder_Factory implements Factory<FocusedRoutePartStateHolder> {
  private final Provider<RoutePartMenuStateHolder> routePartMenuStateHolderProvider;

  private FocusedRoutePartStateHolder_Factory(
      Provider<RoutePartMenuStateHolder> routePartMenuStateHolderProvider) {
    this.routePartMenuStateHolderProvider = routePartMenuStateHolderProvider;
  }

  @Override
  public FocusedRoutePartStateHolder get() {
    // Asks the provider again on each call and always constructs a new FocusedRoutePartStateHolder
    // around the result.
    return newInstance(routePartMenuStateHolderProvider.get());
  }

  public static FocusedRoutePartStateHolder_Factory create(
      Provider<RoutePartMenuStateHolder> routePartMenuStateHolderProvider) {
    return new FocusedRoutePartStateHolder_Factory(routePartMenuStateHolderProvider);
  }

  public static FocusedRoutePartStateHolder newInstance(
      RoutePartMenuStateHolder routePartMenuStateHolder) {
    return new FocusedRoutePartStateHolder(routePartMenuStateHolder);
  }
}
