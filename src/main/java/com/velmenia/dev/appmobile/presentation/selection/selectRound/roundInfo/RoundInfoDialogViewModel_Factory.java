/*
 * Builds RoundInfoDialogViewModel objects for the dependency graph from five providers: round,
 * route-part, container and producing-place repositories plus the global event bus. create only
 * stores the providers. get resolves each one when it is called and passes the results to
 * newInstance, which calls the constructor by position. Callers that already hold the five
 * dependencies can call newInstance directly and skip the providers.
 */
package com.velmenia.dev.appmobile.presentation.selection.selectRound.roundInfo;

import com.velmenia.dev.appmobile.data.repositories.core.ContainerRepository;
import com.velmenia.dev.appmobile.data.repositories.core.ProducingPlaceRepository;
import com.velmenia.dev.appmobile.data.repositories.round.planned.RoundRepository;
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.RoutePartRepository;
import com.velmenia.dev.appmobile.presentation.shared.eventBus.GlobalEventBus;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RoundInfoDialogViewModel_Factory implements Factory<RoundInfoDialogViewModel> {
  private final Provider<RoundRepository> roundRepositoryProvider;

  private final Provider<RoutePartRepository> routePartRepositoryProvider;

  private final Provider<ContainerRepository> containerRepositoryProvider;

  private final Provider<ProducingPlaceRepository> producingPlaceRepositoryProvider;

  private final Provider<GlobalEventBus> eventBusProvider;

  /**
   * The constructor is private, so instances come only from create. The providers are kept here
   * but not called, so no dependency is resolved until get runs.
   */
  private RoundInfoDialogViewModel_Factory(
      Provider<RoundRepository> roundRepositoryProvider,
      Provider<RoutePartRepository> routePartRepositoryProvider,
      Provider<ContainerRepository> containerRepositoryProvider,
      Provider<ProducingPlaceRepository> producingPlaceRepositoryProvider,
      Provider<GlobalEventBus> eventBusProvider) {
    this.roundRepositoryProvider = roundRepositoryProvider;
    this.routePartRepositoryProvider = routePartRepositoryProvider;
    this.containerRepositoryProvider = containerRepositoryProvider;
    this.producingPlaceRepositoryProvider = producingPlaceRepositoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public RoundInfoDialogViewModel get() {
    // Each call asks all five providers again and builds a new view model, so anything needing one
    // shared instance must hold on to the result itself.
    return newInstance(roundRepositoryProvider.get(), routePartRepositoryProvider.get(), containerRepositoryProvider.get(), producingPlaceRepositoryProvider.get(), eventBusProvider.get());
  }

  public static RoundInfoDialogViewModel_Factory create(
      Provider<RoundRepository> roundRepositoryProvider,
      Provider<RoutePartRepository> routePartRepositoryProvider,
      Provider<ContainerRepository> containerRepositoryProvider,
      Provider<ProducingPlaceRepository> producingPlaceRepositoryProvider,
      Provider<GlobalEventBus> eventBusProvider) {
    return new RoundInfoDialogViewModel_Factory(roundRepositoryProvider, routePartRepositoryProvider, containerRepositoryProvider, producingPlaceRepositoryProvider, eventBusProvider);
  }

  /**
   * Arguments are passed straight through in declared order, and none are checked for null here.
   * If the constructor's parameters change, this call, get and create must change with them.
   */
  public static RoundInfoDialogViewModel newInstance(RoundRepository roundRepository,
      RoutePartRepository routePartRepository, ContainerRepository containerRepository,
      ProducingPlaceRepository producingPlaceRepository, GlobalEventBus eventBus) {
    return new RoundInfoDialogViewModel(roundRepository, routePartRepository, containerRepository, producingPlaceRepository, eventBus);
  }
}
