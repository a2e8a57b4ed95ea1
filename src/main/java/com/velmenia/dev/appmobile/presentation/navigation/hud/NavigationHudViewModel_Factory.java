/*
 * Builds NavigationHudViewModel instances for Dagger from nine providers: repositories, two state
 * holders, two use cases and an event bus. create only stores the providers. Each later get() call
 * resolves every provider at that moment and hands the nine results to newInstance, which calls
 * the view model's constructor. The constructor, create, get and newInstance all use the same
 * parameter order, so a change to the view model's constructor must be made in all four together.
 */
package com.velmenia.dev.appmobile.presentation.navigation.hud;

import com.velmenia.dev.appmobile.data.repositories.core.FeatureFlagsRepository;
import com.velmenia.dev.appmobile.data.repositories.core.ProducingPlaceRepository;
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.RoutePartRepository;
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.RoutePartRealisedRepository;
import com.velmenia.dev.appmobile.domain.useCases.GetTopBarRoutePartToDisplayUseCase;
import com.velmenia.dev.appmobile.domain.useCases.UpdateTargetStateUseCase;
import com.velmenia.dev.appmobile.presentation.navigation.hud.routePartMenu.RoutePartMenuStateHolder;
import com.velmenia.dev.appmobile.presentation.shared.eventBus.GlobalEventBus;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Because it implements Dagger's Factory, get() is the method the graph calls whenever it needs a
 * NavigationHudViewModel.
 */
public final class NavigationHudViewModel_Factory implements Factory<NavigationHudViewModel> {
  /**
   * The provider fields are resolved only inside get(), never at construction, so no dependency is
   * obtained until a view model is actually requested.
   */
  private final Provider<RoutePartRealisedRepository> routePartRealisedRepositoryProvider;

  private final Provider<RoutePartRepository> routePartRepositoryProvider;

  private final Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider;

  private final Provider<ProducingPlaceRepository> producingPlaceRepositoryProvider;

  /**
   * The menu and banner state holders come through providers like the rest, so whether a get()
   * call returns a shared holder or a new one depends on how those types are bound in the graph.
   */
  private final Provider<RoutePartMenuStateHolder> routePartMenuStateHolderProvider;

  private final Provider<RoutePartBannerStateHolder> routePartBannerStateHolderProvider;

  private final Provider<UpdateTargetStateUseCase> updateTargetStateUseCaseProvider;

  private final Provider<GetTopBarRoutePartToDisplayUseCase> getTopBarRoutePartToDisplayUseCaseProvider;

  private final Provider<GlobalEventBus> eventBusProvider;

  /**
   * Private so that instances come only from create. The providers are stored as given with no
   * null checks, so a null provider surfaces only as a NullPointerException on the first get().
   */
  private NavigationHudViewModel_Factory(
      Provider<RoutePartRealisedRepository> routePartRealisedRepositoryProvider,
      Provider<RoutePartRepository> routePartRepositoryProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider,
      Provider<ProducingPlaceRepository> producingPlaceRepositoryProvider,
      Provider<RoutePartMenuStateHolder> routePartMenuStateHolderProvider,
      Provider<RoutePartBannerStateHolder> routePartBannerStateHolderProvider,
      Provider<UpdateTargetStateUseCase> updateTargetStateUseCaseProvider,
      Provider<GetTopBarRoutePartToDisplayUseCase> getTopBarRoutePartToDisplayUseCaseProvider,
      Provider<GlobalEventBus> eventBusProvider) {
    this.routePartRealisedRepositoryProvider = routePartRealisedRepositoryProvider;
    this.routePartRepositoryProvider = routePartRepositoryProvider;
    this.featureFlagsRepositoryProvider = featureFlagsRepositoryProvider;
    this.producingPlaceRepositoryProvider = producingPlaceRepositoryProvider;
    this.routePartMenuStateHolderProvider = routePartMenuStateHolderProvider;
    this.routePartBannerStateHolderProvider = routePartBannerStateHolderProvider;
    this.updateTargetStateUseCaseProvider = updateTargetStateUseCaseProvider;
    this.getTopBarRoutePartToDisplayUseCaseProvider = getTopBarRoutePartToDisplayUseCaseProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public NavigationHudViewModel get() {
    // Java evaluates arguments left to right, so the providers are queried in declaration order,
    // from the realised route part repository to the event bus. If one throws, the later ones are
    // not queried and no view model is built.
    return newInstance(routePartRealisedRepositoryProvider.get(), routePartRepositoryProvider.get(), featureFlagsRepositoryProvider.get(), producingPlaceRepositoryProvider.get(), routePartMenuStateHolderProvider.get(), routePartBannerStateHolderProvider.get(), updateTargetStateUseCaseProvider.get(), getTopBarRoutePartToDisplayUseCaseProvider.get(), eventBusProvider.get());
  }

  /**
   * Static entry point for wiring: it forwards the nine providers, in the same order, to the
   * private constructor.
   */
  public static NavigationHudViewModel_Factory create(
      Provider<RoutePartRealisedRepository> routePartRealisedRepositoryProvider,
      Provider<RoutePartRepository> routePartRepositoryProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider,
      Provider<ProducingPlaceRepository> producingPlaceRepositoryProvider,
      Provider<RoutePartMenuStateHolder> routePartMenuStateHolderProvider,
      Provider<RoutePartBannerStateHolder> routePartBannerStateHolderProvider,
      Provider<UpdateTargetStateUseCase> updateTargetStateUseCaseProvider,
      Provider<GetTopBarRoutePartToDisplayUseCase> getTopBarRoutePartToDisplayUseCaseProvider,
      Provider<GlobalEventBus> eventBusProvider) {
    return new NavigationHudViewModel_Factory(routePartRealisedRepositoryProvider, routePartRepositoryProvider, featureFlagsRepositoryProvider, producingPlaceRepositoryProvider, routePartMenuStateHolderProvider, routePartBannerStateHolderProvider, updateTargetStateUseCaseProvider, getTopBarRoutePartToDisplayUseCaseProvider, eventBusProvider);
  }

  /**
   * Builds a view model from dependencies that are already resolved, so a caller holding the
   * values can skip the providers. get() also goes through here, which keeps construction in one
   * place.
   */
  public static NavigationHudViewModel newInstance(
      RoutePartRealisedRepository routePartRealisedRepository,
      RoutePartRepository routePartRepository, FeatureFlagsRepository featureFlagsRepository,
      ProducingPlaceRepository producingPlaceRepository,
      RoutePartMenuStateHolder routePartMenuStateHolder,
      RoutePartBannerStateHolder routePartBannerStateHolder,
      UpdateTargetStateUseCase updateTargetStateUseCase,
      GetTopBarRoutePartToDisplayUseCase getTopBarRoutePartToDisplayUseCase,
      GlobalEventBus eventBus) {
    return new NavigationHudViewModel(routePartRealisedRepository, routePartRepository, featureFlagsRepository, producingPlaceRepository, routePartMenuStateHolder, routePartBannerStateHolder, updateTargetStateUseCase, getTopBarRoutePartToDisplayUseCase, eventBus);
  }
}
