/*
 * Builds NavigationRoundRTree objects from round, route-part and map-comment repositories plus
 * Resources. create stores the four providers. get() reads one value from each in declaration
 * order and hands them to newInstance, which calls the NavigationRoundRTree constructor.
 */
package com.velmenia.dev.appmobile.core.navigator;

import com.velmenia.dev.appmobile.data.repositories.core.MapCommentRepository;
import com.velmenia.dev.appmobile.data.repositories.round.planned.RoundRepository;
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.RoutePartRepository;
import com.velmenia.dev.appmobile.utils.Resources;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NavigationRoundRTree_Factory implements Factory<NavigationRoundRTree> {
  private final Provider<RoundRepository> roundRepositoryProvider;

  private final Provider<RoutePartRepository> routePartRepositoryProvider;

  private final Provider<MapCommentRepository> mapCommentRepositoryProvider;

  private final Provider<Resources> resourcesProvider;

  // Private, so create is the only way in. The providers are stored unchecked, so a null one fails
  // only when get() dereferences it.
  private NavigationRoundRTree_Factory(Provider<RoundRepository> roundRepositoryProvider,
      Provider<RoutePartRepository> routePartRepositoryProvider,
      Provider<MapCommentRepository> mapCommentRepositoryProvider,
      Provider<Resources> resourcesProvider) {
    this.roundRepositoryProvider = roundRepositoryProvider;
    this.routePartRepositoryProvider = routePartRepositoryProvider;
    this.mapCommentRepositoryProvider = mapCommentRepositoryProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public NavigationRoundRTree get() {
    // The arguments are evaluated left to right, so a provider that throws stops the later ones
    // and no tree is built. Every successful call yields a new NavigationRoundRTree, because
    // newInstance always uses new.
    return newInstance(roundRepositoryProvider.get(),
        routePartRepositoryProvider.get(),
        mapCommentRepositoryProvider.get(),
        resourcesProvider.get());
  }

  // Only calls the constructor, so creating the factory fetches no dependencies.
  public static NavigationRoundRTree_Factory create(
      Provider<RoundRepository> roundRepositoryProvider,
      Provider<RoutePartRepository> routePartRepositoryProvider,
      Provider<MapCommentRepository> mapCommentRepositoryProvider,
      Provider<Resources> resourcesProvider) {
    return new NavigationRoundRTree_Factory(roundRepositoryProvider, routePartRepositoryProvider, mapCommentRepositoryProvider, resourcesProvider);
  }

  // Lets callers that hold the four dependencies build the tree without providers. The argument
  // order must match the NavigationRoundRTree constructor.
  public static NavigationRoundRTree newInstance(RoundRepository roundRepository,
      RoutePartRepository routePartRepository, MapCommentRepository mapCommentRepository,
      Resources resources) {
    return new NavigationRoundRTree(roundRepository, routePartRepository, mapCommentRepository, resources);
  }
}
