/*
 * Builds Navigator objects from thirteen providers: repositories for realised rounds, route parts,
 * clients, feature flags and map corrections, two service types, three use cases, a
 * NavigationRoundRTree and Resources. create stores the providers in final fields. Each get() then
 * pulls one value from every provider in declaration order and passes them to newInstance, which
 * calls the Navigator constructor. Because a Navigator takes a NavigationRoundRTree, obtaining one
 * through get() first resolves that tree from its provider. The factory holds no mutable state, so
 * one instance serves any number of get() calls.
 */
package com.velmenia.dev.appmobile.core.navigator;

import com.velmenia.dev.appmobile.data.repositories.core.ClientRepository;
import com.velmenia.dev.appmobile.data.repositories.core.FeatureFlagsRepository;
import com.velmenia.dev.appmobile.data.repositories.core.MapCorrectionRepository;
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.RoutePartRepository;
import com.velmenia.dev.appmobile.data.repositories.round.realised.RoundRealisedRepository;
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.RoutePartRealisedRepository;
import com.velmenia.dev.appmobile.domain.useCases.MonitorOffRouteShouldRecomputeRouteUseCase;
import com.velmenia.dev.appmobile.domain.useCases.MonitorOffRouteUseCase;
import com.velmenia.dev.appmobile.domain.useCases.SegmentTargetReachedDetectionUseCase;
import com.velmenia.dev.appmobile.utils.Resources;
import com.velmenia.dev.appmobile.utils.brilabex.BrilabexNavigationService;
import com.velmenia.dev.appmobile.utils.brilabex.events.BrilabexEventService;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Navigator_Factory implements Factory<Navigator> {
  // All thirteen providers are final and assigned once in the constructor; after that they are
  // only read, in get().
  private final Provider<RoundRealisedRepository> roundRealisedRepositoryProvider;

  private final Provider<BrilabexEventService> brilabexEventServiceProvider;

  private final Provider<BrilabexNavigationService> brilabexNavigationServiceProvider;

  private final Provider<RoutePartRealisedRepository> routePartRealisedRepositoryProvider;

  private final Provider<ClientRepository> clientRepositoryProvider;

  // RoutePartRepository is needed here directly and also by NavigationRoundRTree. Whether both
  // receive the same instance depends on how the two providers are bound.
  private final Provider<RoutePartRepository> routePartRepositoryProvider;

  // Supplies the tree, which is itself built from round, route-part and map-comment repositories
  // plus Resources, so resolving it can pull those in too.
  private final Provider<NavigationRoundRTree> navigationRoundRTreeProvider;

  private final Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider;

  private final Provider<MapCorrectionRepository> mapCorrectionRepositoryProvider;

  private final Provider<SegmentTargetReachedDetectionUseCase> segmentTargetReachedDetectionUseCaseProvider;

  // The two off-route use cases are separate dependencies with separate providers, and each is
  // fetched once per get() call.
  private final Provider<MonitorOffRouteUseCase> monitorOffRouteUseCaseProvider;

  private final Provider<MonitorOffRouteShouldRecomputeRouteUseCase> monitorOffRouteShouldRecomputeRouteUseCaseProvider;

  // Resources is also a dependency of NavigationRoundRTree. As with RoutePartRepository, sharing
  // depends on the provider binding.
  private final Provider<Resources> resourcesProvider;

  // Private, so create is the only way to obtain a factory. The providers are stored as given with
  // no null checks, so a null provider surfaces only as a NullPointerException inside get().
  private Navigator_Factory(Provider<RoundRealisedRepository> roundRealisedRepositoryProvider,
      Provider<BrilabexEventService> brilabexEventServiceProvider,
      Provider<BrilabexNavigationService> brilabexNavigationServiceProvider,
      Provider<RoutePartRealisedRepository> routePartRealisedRepositoryProvider,
      Provider<ClientRepository> clientRepositoryProvider,
      Provider<RoutePartRepository> routePartRepositoryProvider,
      Provider<NavigationRoundRTree> navigationRoundRTreeProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider,
      Provider<MapCorrectionRepository> mapCorrectionRepositoryProvider,
      Provider<SegmentTargetReachedDetectionUseCase> segmentTargetReachedDetectionUseCaseProvider,
      Provider<MonitorOffRouteUseCase> monitorOffRouteUseCaseProvider,
      Provider<MonitorOffRouteShouldRecomputeRouteUseCase> monitorOffRouteShouldRecomputeRouteUseCaseProvider,
      Provider<Resources> resourcesProvider) {
    this.roundRealisedRepositoryProvider = roundRealisedRepositoryProvider;
    this.brilabexEventServiceProvider = brilabexEventServiceProvider;
    this.brilabexNavigationServiceProvider = brilabexNavigationServiceProvider;
    this.routePartRealisedRepositoryProvider = routePartRealisedRepositoryProvider;
    this.clientRepositoryProvider = clientRepositoryProvider;
    this.routePartRepositoryProvider = routePartRepositoryProvider;
    this.navigationRoundRTreeProvider = navigationRoundRTreeProvider;
    this.featureFlagsRepositoryProvider = featureFlagsRepositoryProvider;
    this.mapCorrectionRepositoryProvider = mapCorrectionRepositoryProvider;
    this.segmentTargetReachedDetectionUseCaseProvider = segmentTargetReachedDetectionUseCaseProvider;
    this.monitorOffRouteUseCaseProvider = monitorOffRouteUseCaseProvider;
    this.monitorOffRouteShouldRecomputeRouteUseCaseProvider = monitorOffRouteShouldRecomputeRouteUseCaseProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public Navigator get() {
    // Java evaluates these arguments left to right, so the providers are called in this order. For
    // example, if the NavigationRoundRTree provider throws, the feature-flag, map-correction,
    // use-case and Resources providers are never called and no Navigator is built. Each successful
    // call returns a new Navigator, because newInstance always uses new.
    return newInstance(roundRealisedRepositoryProvider.get(),
        brilabexEventServiceProvider.get(),
        brilabexNavigationServiceProvider.get(),
        routePartRealisedRepositoryProvider.get(),
        clientRepositoryProvider.get(),
        routePartRepositoryProvider.get(),
        navigationRoundRTreeProvider.get(),
        featureFlagsRepositoryProvider.get(),
        mapCorrectionRepositoryProvider.get(),
        segmentTargetReachedDetectionUseCaseProvider.get(),
        monitorOffRouteUseCaseProvider.get(),
        monitorOffRouteShouldRecomputeRouteUseCaseProvider.get(),
        resourcesProvider.get());
  }

  // Static entry point for wiring. It only forwards to the private constructor, so no dependency
  // is resolved until get().
  public static Navigator_Factory create(
      Provider<RoundRealisedRepository> roundRealisedRepositoryProvider,
      Provider<BrilabexEventService> brilabexEventServiceProvider,
      Provider<BrilabexNavigationService> brilabexNavigationServiceProvider,
      Provider<RoutePartRealisedRepository> routePartRealisedRepositoryProvider,
      Provider<ClientRepository> clientRepositoryProvider,
      Provider<RoutePartRepository> routePartRepositoryProvider,
      Provider<NavigationRoundRTree> navigationRoundRTreeProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider,
      Provider<MapCorrectionRepository> mapCorrectionRepositoryProvider,
      Provider<SegmentTargetReachedDetectionUseCase> segmentTargetReachedDetectionUseCaseProvider,
      Provider<MonitorOffRouteUseCase> monitorOffRouteUseCaseProvider,
      Provider<MonitorOffRouteShouldRecomputeRouteUseCase> monitorOffRouteShouldRecomputeRouteUseCaseProvider,
      Provider<Resources> resourcesProvider) {
    return new Navigator_Factory(roundRealisedRepositoryProvider, brilabexEventServiceProvider, brilabexNavigationServiceProvider, routePartRealisedRepositoryProvider, clientRepositoryProvider, routePartRepositoryProvider, navigationRoundRTreeProvider, featureFlagsRepositoryProvider, mapCorrectionRepositoryProvider, segmentTargetReachedDetectionUseCaseProvider, monitorOffRouteUseCaseProvider, monitorOffRouteShouldRecomputeRouteUseCaseProvider, resourcesProvider);
  }

  // Builds a Navigator from ready instances without touching any provider. get() funnels through
  // here, so both paths construct it the same way.
  public static Navigator newInstance(RoundRealisedRepository roundRealisedRepository,
      BrilabexEventService brilabexEventService, BrilabexNavigationService brilabexNavigationService,
      RoutePartRealisedRepository routePartRealisedRepository, ClientRepository clientRepository,
      RoutePartRepository routePartRepository, NavigationRoundRTree navigationRoundRTree,
      FeatureFlagsRepository featureFlagsRepository, MapCorrectionRepository mapCorrectionRepository,
      SegmentTargetReachedDetectionUseCase segmentTargetReachedDetectionUseCase,
      MonitorOffRouteUseCase monitorOffRouteUseCase,
      MonitorOffRouteShouldRecomputeRouteUseCase monitorOffRouteShouldRecomputeRouteUseCase,
      Resources resources) {
    // The argument order must follow the Navigator constructor's parameter order. A change there
    // needs matching edits to this call, to get(), to create, to the constructor and to the
    // fields.
    return new Navigator(roundRealisedRepository, brilabexEventService, brilabexNavigationService, routePartRealisedRepository, clientRepository, routePartRepository, navigationRoundRTree, featureFlagsRepository, mapCorrectionRepository, segmentTargetReachedDetectionUseCase, monitorOffRouteUseCase, monitorOffRouteShouldRecomputeRouteUseCase, resources);
  }
}
