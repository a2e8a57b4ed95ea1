/*
 * Builds ActionButtonShutterViewModel objects for Dagger from twelve dependency providers. The
 * factory is made through create, which stores the providers. Each later get call resolves every
 * provider once, in a fixed order, and hands the results to newInstance, which invokes the view
 * model constructor. The factory keeps no state beyond those final provider references, so one
 * factory can serve many get calls, each returning a new view model. Whether the dependencies
 * inside are new or shared depends on how each provider is bound elsewhere.
 */
package com.velmenia.dev.appmobile.presentation.navigation.hud.actionButtonShutter;

import com.velmenia.dev.appmobile.core.navigator.Navigator;
import com.velmenia.dev.appmobile.data.repositories.core.FeatureFlagsRepository;
import com.velmenia.dev.appmobile.data.repositories.core.ShutterActionButtonRepository;
import com.velmenia.dev.appmobile.data.repositories.round.realised.RoundRealisedRepository;
import com.velmenia.dev.appmobile.data.repositories.round.realised.breakRealised.BreakRealisedRepository;
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.RoutePartRealisedRepository;
import com.velmenia.dev.appmobile.domain.useCases.OnScanUseCase;
import com.velmenia.dev.appmobile.domain.useCases.UpdateTargetStateUseCase;
import com.velmenia.dev.appmobile.presentation.navigation.GoogleMapVisibilityStateHolder;
import com.velmenia.dev.appmobile.presentation.navigation.hud.RoutePartBannerStateHolder;
import com.velmenia.dev.appmobile.presentation.navigation.hud.routePartMenu.RoutePartMenuStateHolder;
import com.velmenia.dev.appmobile.utils.Resources;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Implements Dagger's Factory so the object graph can hold it as a provider of the view model and
 * call get whenever a view model is requested.
 */
public final class ActionButtonShutterViewModel_Factory implements Factory<ActionButtonShutterViewModel> {
  /**
   * One provider per constructor parameter of the view model, kept in the constructor's parameter
   * order. All twelve types differ, so passing them in the wrong order in get or newInstance fails
   * to compile instead of silently swapping arguments.
   */
  private final Provider<ShutterActionButtonRepository> shutterActionButtonRepositoryProvider;

  private final Provider<RoutePartRealisedRepository> routePartRealisedRepositoryProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<BreakRealisedRepository> breakRealisedRepositoryProvider;

  private final Provider<RoundRealisedRepository> roundRealisedRepositoryProvider;

  private final Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider;

  private final Provider<UpdateTargetStateUseCase> updateTargetStateUseCaseProvider;

  private final Provider<OnScanUseCase> onScanUseCaseProvider;

  /**
   * Two of these state holder types, for map visibility and the route part menu, are also
   * requested by RoutePartMenuViewModel_Factory. Whether the two view models share one holder
   * instance depends on the scope of their bindings, not on anything here.
   */
  private final Provider<GoogleMapVisibilityStateHolder> googleMapVisibilityStateHolderProvider;

  private final Provider<RoutePartMenuStateHolder> routePartMenuStateHolderProvider;

  private final Provider<RoutePartBannerStateHolder> routePartBannerStateHolderProvider;

  private final Provider<Resources> resourcesProvider;

  /**
   * Private, so create is the way in. It only stores references and checks none for null, so a
   * null provider surfaces as a NullPointerException at the first get, not here.
   */
  private ActionButtonShutterViewModel_Factory(
      Provider<ShutterActionButtonRepository> shutterActionButtonRepositoryProvider,
      Provider<RoutePartRealisedRepository> routePartRealisedRepositoryProvider,
      Provider<Navigator> navigatorProvider,
      Provider<BreakRealisedRepository> breakRealisedRepositoryProvider,
      Provider<RoundRealisedRepository> roundRealisedRepositoryProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider,
      Provider<UpdateTargetStateUseCase> updateTargetStateUseCaseProvider,
      Provider<OnScanUseCase> onScanUseCaseProvider,
      Provider<GoogleMapVisibilityStateHolder> googleMapVisibilityStateHolderProvider,
      Provider<RoutePartMenuStateHolder> routePartMenuStateHolderProvider,
      Provider<RoutePartBannerStateHolder> routePartBannerStateHolderProvider,
      Provider<Resources> resourcesProvider) {
    this.shutterActionButtonRepositoryProvider = shutterActionButtonRepositoryProvider;
    this.routePartRealisedRepositoryProvider = routePartRealisedRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
    this.breakRealisedRepositoryProvider = breakRealisedRepositoryProvider;
    this.roundRealisedRepositoryProvider = roundRealisedRepositoryProvider;
    this.featureFlagsRepositoryProvider = featureFlagsRepositoryProvider;
    this.updateTargetStateUseCaseProvider = updateTargetStateUseCaseProvider;
    this.onScanUseCaseProvider = onScanUseCaseProvider;
    this.googleMapVisibilityStateHolderProvider = googleMapVisibilityStateHolderProvider;
    this.routePartMenuStateHolderProvider = routePartMenuStateHolderProvider;
    this.routePartBannerStateHolderProvider = routePartBannerStateHolderProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public ActionButtonShutterViewModel get() {
    // Java evaluates the arguments left to right, so providers are asked in field order. If one
    // throws, the later ones are not called and no view model is built. Nothing is cached, so two
    // get calls yield two distinct view models.
    return newInstance(shutterActionButtonRepositoryProvider.get(), routePartRealisedRepositoryProvider.get(), navigatorProvider.get(), breakRealisedRepositoryProvider.get(), roundRealisedRepositoryProvider.get(), featureFlagsRepositoryProvider.get(), updateTargetStateUseCaseProvider.get(), onScanUseCaseProvider.get(), googleMapVisibilityStateHolderProvider.get(), routePartMenuStateHolderProvider.get(), routePartBannerStateHolderProvider.get(), resourcesProvider.get());
  }

  /**
   * Returns a fresh factory on every call, unlike the stateless factories that hand out a single
   * instance through InstanceHolder.
   */
  public static ActionButtonShutterViewModel_Factory create(
      Provider<ShutterActionButtonRepository> shutterActionButtonRepositoryProvider,
      Provider<RoutePartRealisedRepository> routePartRealisedRepositoryProvider,
      Provider<Navigator> navigatorProvider,
      Provider<BreakRealisedRepository> breakRealisedRepositoryProvider,
      Provider<RoundRealisedRepository> roundRealisedRepositoryProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider,
      Provider<UpdateTargetStateUseCase> updateTargetStateUseCaseProvider,
      Provider<OnScanUseCase> onScanUseCaseProvider,
      Provider<GoogleMapVisibilityStateHolder> googleMapVisibilityStateHolderProvider,
      Provider<RoutePartMenuStateHolder> routePartMenuStateHolderProvider,
      Provider<RoutePartBannerStateHolder> routePartBannerStateHolderProvider,
      Provider<Resources> resourcesProvider) {
    return new ActionButtonShutterViewModel_Factory(shutterActionButtonRepositoryProvider, routePartRealisedRepositoryProvider, navigatorProvider, breakRealisedRepositoryProvider, roundRealisedRepositoryProvider, featureFlagsRepositoryProvider, updateTargetStateUseCaseProvider, onScanUseCaseProvider, googleMapVisibilityStateHolderProvider, routePartMenuStateHolderProvider, routePartBannerStateHolderProvider, resourcesProvider);
  }

  /**
   * Bypasses the providers: callers pass ready instances, which reach the view model constructor
   * unchanged and unchecked. get funnels through here, so construction happens in one place.
   */
  public static ActionButtonShutterViewModel newInstance(
      ShutterActionButtonRepository shutterActionButtonRepository,
      RoutePartRealisedRepository routePartRealisedRepository, Navigator navigator,
      BreakRealisedRepository breakRealisedRepository,
      RoundRealisedRepository roundRealisedRepository,
      FeatureFlagsRepository featureFlagsRepository,
      UpdateTargetStateUseCase updateTargetStateUseCase, OnScanUseCase onScanUseCase,
      GoogleMapVisibilityStateHolder googleMapVisibilityStateHolder,
      RoutePartMenuStateHolder routePartMenuStateHolder,
      RoutePartBannerStateHolder routePartBannerStateHolder, Resources resources) {
    return new ActionButtonShutterViewModel(shutterActionButtonRepository, routePartRealisedRepository, navigator, breakRealisedRepository, roundRealisedRepository, featureFlagsRepository, updateTargetStateUseCase, onScanUseCase, googleMapVisibilityStateHolder, routePartMenuStateHolder, routePartBannerStateHolder, resources);
  }
}
