/*
 * Builds InterventionViewModel instances from thirteen providers, one for each constructor
 * argument. A factory is obtained only through the static create method, which stores the
 * providers. Each later call to get asks every provider for a value and passes the thirteen
 * results to newInstance. newInstance then calls the view-model constructor with them in the same
 * order. newInstance can also be called directly with ready-made objects, which skips the
 * providers entirely. The factory keeps no state beyond its providers, so one factory can be asked
 * for any number of view models.
 */
package com.velmenia.dev.appmobile.presentation.navigation.interventionSheet;

import com.velmenia.dev.appmobile.core.managers.NetworkStateHolder;
import com.velmenia.dev.appmobile.core.managers.deferredRequest.DeferredRequestManager;
import com.velmenia.dev.appmobile.data.repositories.core.ProducingPlaceActionButtonRepository;
import com.velmenia.dev.appmobile.data.repositories.core.ProducingPlaceRepository;
import com.velmenia.dev.appmobile.data.repositories.core.TaskRealisedRepository;
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.RoutePartRepository;
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.RoutePartRealisedRepository;
import com.velmenia.dev.appmobile.domain.useCases.AddProducingPlaceCoverUseCase;
import com.velmenia.dev.appmobile.domain.useCases.CreateContainerUseCase;
import com.velmenia.dev.appmobile.domain.useCases.GetEventProducerHistoryUseCase;
import com.velmenia.dev.appmobile.domain.useCases.UpdateTaskUseCase;
import com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet.nfcScanDialog.NfcScanDialogVisibilityStateHolder;
import com.velmenia.dev.appmobile.utils.Resources;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Implementing Factory lets the dependency graph treat this object as a Provider of
 * InterventionViewModel and call get whenever one is needed.
 */
public final class InterventionViewModel_Factory implements Factory<InterventionViewModel> {
  /**
   * Providers are stored instead of resolved values, so each dependency is fetched only when get
   * runs. No field is checked for null, so a null provider fails only at that point, with a
   * NullPointerException from its get call.
   */
  private final Provider<RoutePartRealisedRepository> routePartRealisedRepositoryProvider;

  private final Provider<ProducingPlaceRepository> producingPlaceRepositoryProvider;

  private final Provider<RoutePartRepository> routePartRepositoryProvider;

  private final Provider<TaskRealisedRepository> taskRealisedRepositoryProvider;

  private final Provider<UpdateTaskUseCase> updateTaskUseCaseProvider;

  private final Provider<ProducingPlaceActionButtonRepository> producingPlaceActionButtonRepositoryProvider;

  private final Provider<DeferredRequestManager> deferredRequestManagerProvider;

  private final Provider<GetEventProducerHistoryUseCase> getEventProducerHistoryUseCaseProvider;

  private final Provider<AddProducingPlaceCoverUseCase> addProducingPlaceCoverUseCaseProvider;

  private final Provider<CreateContainerUseCase> createContainerUseCaseProvider;

  private final Provider<NfcScanDialogVisibilityStateHolder> nfcScanDialogVisibilityStateHolderProvider;

  private final Provider<NetworkStateHolder> networkStateHolderProvider;

  private final Provider<Resources> resourcesProvider;

  /**
   * The constructor is private, so create is the single way in. It only stores the providers and
   * calls none of them, so building a factory never triggers creation of a dependency.
   */
  private InterventionViewModel_Factory(
      Provider<RoutePartRealisedRepository> routePartRealisedRepositoryProvider,
      Provider<ProducingPlaceRepository> producingPlaceRepositoryProvider,
      Provider<RoutePartRepository> routePartRepositoryProvider,
      Provider<TaskRealisedRepository> taskRealisedRepositoryProvider,
      Provider<UpdateTaskUseCase> updateTaskUseCaseProvider,
      Provider<ProducingPlaceActionButtonRepository> producingPlaceActionButtonRepositoryProvider,
      Provider<DeferredRequestManager> deferredRequestManagerProvider,
      Provider<GetEventProducerHistoryUseCase> getEventProducerHistoryUseCaseProvider,
      Provider<AddProducingPlaceCoverUseCase> addProducingPlaceCoverUseCaseProvider,
      Provider<CreateContainerUseCase> createContainerUseCaseProvider,
      Provider<NfcScanDialogVisibilityStateHolder> nfcScanDialogVisibilityStateHolderProvider,
      Provider<NetworkStateHolder> networkStateHolderProvider,
      Provider<Resources> resourcesProvider) {
    // Each assignment pairs a field with the parameter of the same type. Keeping these in the same
    // order as the parameters makes a missed or doubled dependency easy to spot when one is added.
    this.routePartRealisedRepositoryProvider = routePartRealisedRepositoryProvider;
    this.producingPlaceRepositoryProvider = producingPlaceRepositoryProvider;
    this.routePartRepositoryProvider = routePartRepositoryProvider;
    this.taskRealisedRepositoryProvider = taskRealisedRepositoryProvider;
    this.updateTaskUseCaseProvider = updateTaskUseCaseProvider;
    this.producingPlaceActionButtonRepositoryProvider = producingPlaceActionButtonRepositoryProvider;
    this.deferredRequestManagerProvider = deferredRequestManagerProvider;
    this.getEventProducerHistoryUseCaseProvider = getEventProducerHistoryUseCaseProvider;
    this.addProducingPlaceCoverUseCaseProvider = addProducingPlaceCoverUseCaseProvider;
    this.createContainerUseCaseProvider = createContainerUseCaseProvider;
    this.nfcScanDialogVisibilityStateHolderProvider = nfcScanDialogVisibilityStateHolderProvider;
    this.networkStateHolderProvider = networkStateHolderProvider;
    this.resourcesProvider = resourcesProvider;
  }

  /**
   * Part of the Provider contract that the graph calls each time it needs an
   * InterventionViewModel.
   */
  @Override
  public InterventionViewModel get() {
    // Every provider's get is called, in constructor order, on each invocation, so two calls
    // return two distinct view models. Whether the dependencies themselves are shared or fresh
    // depends on how each provider is scoped. If any provider throws, no view model is built and
    // the exception reaches the caller.
    return newInstance(routePartRealisedRepositoryProvider.get(), producingPlaceRepositoryProvider.get(), routePartRepositoryProvider.get(), taskRealisedRepositoryProvider.get(), updateTaskUseCaseProvider.get(), producingPlaceActionButtonRepositoryProvider.get(), deferredRequestManagerProvider.get(), getEventProducerHistoryUseCaseProvider.get(), addProducingPlaceCoverUseCaseProvider.get(), createContainerUseCaseProvider.get(), nfcScanDialogVisibilityStateHolderProvider.get(), networkStateHolderProvider.get(), resourcesProvider.get());
  }

  /**
   * Static entry point used by the graph wiring. Each call returns a new factory; nothing is
   * cached here, so callers that want one shared factory must hold on to it themselves.
   */
  public static InterventionViewModel_Factory create(
      Provider<RoutePartRealisedRepository> routePartRealisedRepositoryProvider,
      Provider<ProducingPlaceRepository> producingPlaceRepositoryProvider,
      Provider<RoutePartRepository> routePartRepositoryProvider,
      Provider<TaskRealisedRepository> taskRealisedRepositoryProvider,
      Provider<UpdateTaskUseCase> updateTaskUseCaseProvider,
      Provider<ProducingPlaceActionButtonRepository> producingPlaceActionButtonRepositoryProvider,
      Provider<DeferredRequestManager> deferredRequestManagerProvider,
      Provider<GetEventProducerHistoryUseCase> getEventProducerHistoryUseCaseProvider,
      Provider<AddProducingPlaceCoverUseCase> addProducingPlaceCoverUseCaseProvider,
      Provider<CreateContainerUseCase> createContainerUseCaseProvider,
      Provider<NfcScanDialogVisibilityStateHolder> nfcScanDialogVisibilityStateHolderProvider,
      Provider<NetworkStateHolder> networkStateHolderProvider,
      Provider<Resources> resourcesProvider) {
    // Passes the providers through unchanged and in the same order as the private constructor
    // expects them.
    return new InterventionViewModel_Factory(routePartRealisedRepositoryProvider, producingPlaceRepositoryProvider, routePartRepositoryProvider, taskRealisedRepositoryProvider, updateTaskUseCaseProvider, producingPlaceActionButtonRepositoryProvider, deferredRequestManagerProvider, getEventProducerHistoryUseCaseProvider, addProducingPlaceCoverUseCaseProvider, createContainerUseCaseProvider, nfcScanDialogVisibilityStateHolderProvider, networkStateHolderProvider, resourcesProvider);
  }

  /**
   * Builds a view model from already resolved dependencies, without going through any provider.
   * This parameter list must stay in step with the InterventionViewModel constructor. Adding or
   * reordering a dependency there means updating this method, get, create, the constructor and the
   * fields together.
   */
  public static InterventionViewModel newInstance(
      RoutePartRealisedRepository routePartRealisedRepository,
      ProducingPlaceRepository producingPlaceRepository,
      RoutePartRepository routePartRepository, TaskRealisedRepository taskRealisedRepository,
      UpdateTaskUseCase updateTaskUseCase,
      ProducingPlaceActionButtonRepository producingPlaceActionButtonRepository,
      DeferredRequestManager deferredRequestManager,
      GetEventProducerHistoryUseCase getEventProducerHistoryUseCase,
      AddProducingPlaceCoverUseCase addProducingPlaceCoverUseCase,
      CreateContainerUseCase createContainerUseCase,
      NfcScanDialogVisibilityStateHolder nfcScanDialogVisibilityStateHolder,
      NetworkStateHolder networkStateHolder, Resources resources) {
    // This is the only line in the class that instantiates the view model. get reaches it through
    // newInstance, so any change to how the view model is constructed belongs here.
    return new InterventionViewModel(routePartRealisedRepository, producingPlaceRepository, routePartRepository, taskRealisedRepository, updateTaskUseCase, producingPlaceActionButtonRepository, deferredRequestManager, getEventProducerHistoryUseCase, addProducingPlaceCoverUseCase, createContainerUseCase, nfcScanDialogVisibilityStateHolder, networkStateHolder, resources);
  }
}
