/*
 * Builds RoutePartMenuStateHolder objects from a single Resources provider. This is the same
 * holder type that both view model factories in this package request.
 */
package com.velmenia.dev.appmobile.presentation.navigation.hud.routePartMenu;

import com.velmenia.dev.appmobile.utils.Resources;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RoutePartMenuStateHolder_Factory implements Factory<RoutePartMenuStateHolder> {
  private final Provider<Resources> resourcesProvider;

  private RoutePartMenuStateHolder_Factory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public RoutePartMenuStateHolder get() {
    // Resources is fetched at each get, not at create, so the provider is consulted once per new
    // holder.
    return newInstance(resourcesProvider.get());
  }

  public static RoutePartMenuStateHolder_Factory create(Provider<Resources> resourcesProvider) {
    return new RoutePartMenuStateHolder_Factory(resourcesProvider);
  }

  public static RoutePartMenuStateHolder newInstance(Resources resources) {
    return new RoutePartMenuStateHolder(resources);
  }
}
