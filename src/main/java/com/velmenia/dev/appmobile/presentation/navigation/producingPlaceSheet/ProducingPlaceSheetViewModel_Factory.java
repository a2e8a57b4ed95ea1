/*
 * Builds ProducingPlaceSheetViewModel instances from eighteen providers, one for each constructor
 * argument. The static create method is the only way to obtain a factory, and it stores the
 * providers. Each later call to get asks every provider for a value and passes the eighteen
 * results to newInstance, which calls the view-model constructor in the same order. newInstance
 * can also be used directly with resolved objects, which bypasses the providers. The factory holds
 * nothing but its providers, so one factory can be asked for any number of view models.
 */
package com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet;

import com.velmenia.dev.appmobile.core.managers.NetworkStateHolder;
import com.velmenia.dev.appmobile.core.managers.deferredRequest.DeferredRequestManager;
import com.velmenia.dev.appmobile.data.repositories.core.ContainerRepository;
import com.velmenia.dev.appmobile.data.repositories.core.ProducingPlaceActionButtonRepository;
import com.velmenia.dev.appmobile.data.repositories.core.ProducingPlacePlanifiedRepository;
import com.velmenia.dev.appmobile.data.repositories.core.ProducingPlaceRepository;
import com.velmenia.dev.appmobile.data.repositories.round.planned.RoundRepository;
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.RoutePartRepository;
import com.velmenia.dev.appmobile.data.repositories.round.realised.RoundRealisedRepository;
import com.velmenia.dev.appmobile.data.repositories.round.realised.container.ContainerRealisedRepository;
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.RoutePartRealisedRepository;
import com.velmenia.dev.appmobile.domain.useCases.AddProducingPlaceCoverUseCase;
import com.velmenia.dev.appmobile.domain.useCases.ContainerRotationUseCase;
import com.velmenia.dev.appmobile.domain.useCases.CreateContainerUseCase;
import com.velmenia.dev.appmobile.domain.useCases.GetEventProducerHistoryUseCase;
import com.velmenia.dev.appmobile.domain.useCases.SerialCommunicationUseCase;
import com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet.nfcScanDialog.NfcScanDialogVisibilityStateHolder;
import com.velmenia.dev.appmobile.utils.Resources;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Implementing Factory lets the graph use this object as a Provider of
 * ProducingPlaceSheetViewModel and call get on demand.
 */
public final class ProducingPlaceSheetViewModel_Factory implements Factory<ProducingPlaceSheetViewModel> {
  /**
   * Each field keeps a provider rather than a value, so a dependency is resolved only when get
   * runs. None is null-checked, so a null provider surfaces as a NullPointerException at that
   * moment rather than at construction.
   */
  private final Provider<ProducingPlaceRepository> producingPlaceRepositoryProvider;

  private final Provider<ContainerRepository> containerRepositoryProvider;

  private final Provider<ContainerRealisedRepository> containerRealisedRepositoryProvider;

  private final Provider<RoutePartRealisedRepository> routePartRealisedRepositoryProvider;

  private final Provider<RoutePartRepository> routePartRepositoryProvider;

  private final Provider<ProducingPlacePlanifiedRepository> producingPlacePlanifiedRepositoryProvider;

  private final Provider<ProducingPlaceActionButtonRepository> producingPlaceActionButtonRepositoryProvider;

  private final Provider<RoundRepository> roundRepositoryProvider;

  private final Provider<RoundRealisedRepository> roundRealisedRepositoryProvider;

  private final Provider<AddProducingPlaceCoverUseCase> addProducingPlaceCoverUseCaseProvider;

  private final Provider<ContainerRotationUseCase> containerRotationUseCaseProvider;

  private final Provider<CreateContainerUseCase> createContainerUseCaseProvider;

  private final Provider<GetEventProducerHistoryUseCase> getEventProducerHistoryUseCaseProvider;

  private final Provider<NetworkStateHolder> networkStateHolderProvider;

  /**
   * Resources comes before NfcScanDialogVisibilityStateHolder here, whereas the intervention
   * factory orders them the other way round. Argument order is fixed per view-model constructor,
   * so it cannot be copied between the two factories.
   */
  private final Provider<Resources> resourcesProvider;

  private final Provider<NfcScanDialogVisibilityStateHolder> nfcScanDialogVisibilityStateHolderProvider;

  private final Provider<DeferredRequestManager> deferredRequestManagerProvider;

  private final Provider<SerialCommunicationUseCase> serialCommunicationUseCaseProvider;

  /**
   * The constructor is private, so create is the single way in. It calls no provider, so building
   * the factory has no side effects on the dependencies.
   */
  private ProducingPlaceSheetViewModel_Factory(
      Provider<ProducingPlaceRepository> producingPlaceRepositoryProvider,
      Provider<ContainerRepository> containerRepositoryProvider,
      Provider<ContainerRealisedRepository> containerRealisedRepositoryProvider,
      Provider<RoutePartRealisedRepository> routePartRealisedRepositoryProvider,
      Provider<RoutePartRepository> routePartRepositoryProvider,
      Provider<ProducingPlacePlanifiedRepository> producingPlacePlanifiedRepositoryProvider,
      Provider<ProducingPlaceActionButtonRepository> producingPlaceActionButtonRepositoryProvider,
      Provider<RoundRepository> roundRepositoryProvider,
      Provider<RoundRealisedRepository> roundRealisedRepositoryProvider,
      Provider<AddProducingPlaceCoverUseCase> addProducingPlaceCoverUseCaseProvider,
      Provider<ContainerRotationUseCase> containerRotationUseCaseProvider,
      Provider<CreateContainerUseCase> createContainerUseCaseProvider,
      Provider<GetEventProducerHistoryUseCase> getEventProducerHistoryUseCaseProvider,
      Provider<NetworkStateHolder> networkStateHolderProvider,
      Provider<Resources> resourcesProvider,
      Provider<NfcScanDialogVisibilityStateHolder> nfcScanDialogVisibilityStateHolderProvider,
      Provider<DeferredRequestManager> deferredRequestManagerProvider,
      Provider<SerialCommunicationUseCase> serialCommunicationUseCaseProvider) {
    // The assignments follow the parameter order one to one. Keeping that order makes an added or
    // missing dependency visible when comparing this block with get and newInstance.
    this.producingPlaceRepositoryProvider = producingPlaceRepositoryProvider;
    this.containerRepositoryProvider = containerRepositoryProvider;
    this.containerRealisedRepositoryProvider = containerRealisedRepositoryProvider;
    this.routePartRealisedRepositoryProvider = routePartRealisedRepositoryProvider;
    this.routePartRepositoryProvider = routePartRepositoryProvider;
    this.producingPlacePlanifiedRepositoryProvider = producingPlacePlanifiedRepositoryProvider;
    this.producingPlaceActionButtonRepositoryProvider = producingPlaceActionButtonRepositoryProvider;
    this.roundRepositoryProvider = roundRepositoryProvider;
    this.roundRealisedRepositoryProvider = roundRealisedRepositoryProvider;
    this.addProducingPlaceCoverUseCaseProvider = addProducingPlaceCoverUseCaseProvider;
    this.containerRotationUseCaseProvider = containerRotationUseCaseProvider;
    this.createContainerUseCaseProvider = createContainerUseCaseProvider;
    this.getEventProducerHistoryUseCaseProvider = getEventProducerHistoryUseCaseProvider;
    this.networkStateHolderProvider = networkStateHolderProvider;
    this.resourcesProvider = resourcesProvider;
    this.nfcScanDialogVisibilityStateHolderProvider = nfcScanDialogVisibilityStateHolderProvider;
    this.deferredRequestManagerProvider = deferredRequestManagerProvider;
    this.serialCommunicationUseCaseProvider = serialCommunicationUseCaseProvider;
  }

  /**
   * Part of the Provider contract that the graph calls whenever it needs a
   * ProducingPlaceSheetViewModel.
   */
  @Override
  public ProducingPlaceSheetViewModel get() {
    // Every provider's get is called, in constructor order, on each invocation, so two calls give
    // two distinct view models. Whether those calls hand back shared or new dependencies depends
    // on each provider's scope. Any exception thrown by a provider stops construction and
    // propagates to the caller.
    return newInstance(producingPlaceRepositoryProvider.get(), containerRepositoryProvider.get(), containerRealisedRepositoryProvider.get(), routePartRealisedRepositoryProvider.get(), routePartRepositoryProvider.get(), producingPlacePlanifiedRepositoryProvider.get(), producingPlaceActionButtonRepositoryProvider.get(), roundRepositoryProvider.get(), roundRealisedRepositoryProvider.get(), addProducingPlaceCoverUseCaseProvider.get(), containerRotationUseCaseProvider.get(), createContainerUseCaseProvider.get(), getEventProducerHistoryUseCaseProvider.get(), networkStateHolderProvider.get(), resourcesProvider.get(), nfcScanDialogVisibilityStateHolderProvider.get(), deferredRequestManagerProvider.get(), serialCommunicationUseCaseProvider.get());
  }

  /**
   * Static entry point for the graph wiring. A new factory is returned on every call with no
   * caching, so sharing a factory is up to the caller.
   */
  public static ProducingPlaceSheetViewModel_Factory create(
      Provider<ProducingPlaceRepository> producingPlaceRepositoryProvider,
      Provider<ContainerRepository> containerRepositoryProvider,
      Provider<ContainerRealisedRepository> containerRealisedRepositoryProvider,
      Provider<RoutePartRealisedRepository> routePartRealisedRepositoryProvider,
      Provider<RoutePartRepository> routePartRepositoryProvider,
      Provider<ProducingPlacePlanifiedRepository> producingPlacePlanifiedRepositoryProvider,
      Provider<ProducingPlaceActionButtonRepository> producingPlaceActionButtonRepositoryProvider,
      Provider<RoundRepository> roundRepositoryProvider,
      Provider<RoundRealisedRepository> roundRealisedRepositoryProvider,
      Provider<AddProducingPlaceCoverUseCase> addProducingPlaceCoverUseCaseProvider,
      Provider<ContainerRotationUseCase> containerRotationUseCaseProvider,
      Provider<CreateContainerUseCase> createContainerUseCaseProvider,
      Provider<GetEventProducerHistoryUseCase> getEventProducerHistoryUseCaseProvider,
      Provider<NetworkStateHolder> networkStateHolderProvider,
      Provider<Resources> resourcesProvider,
      Provider<NfcScanDialogVisibilityStateHolder> nfcScanDialogVisibilityStateHolderProvider,
      Provider<DeferredRequestManager> deferredRequestManagerProvider,
      Provider<SerialCommunicationUseCase> serialCommunicationUseCaseProvider) {
    // Hands the eighteen providers to the private constructor unchanged, in declaration order.
    return new ProducingPlaceSheetViewModel_Factory(producingPlaceRepositoryProvider, containerRepositoryProvider, containerRealisedRepositoryProvider, routePartRealisedRepositoryProvider, routePartRepositoryProvider, producingPlacePlanifiedRepositoryProvider, producingPlaceActionButtonRepositoryProvider, roundRepositoryProvider, roundRealisedRepositoryProvider, addProducingPlaceCoverUseCaseProvider, containerRotationUseCaseProvider, createContainerUseCaseProvider, getEventProducerHistoryUseCaseProvider, networkStateHolderProvider, resourcesProvider, nfcScanDialogVisibilityStateHolderProvider, deferredRequestManagerProvider, serialCommunicationUseCaseProvider);
  }

  /**
   * Builds the view model from resolved dependencies without any provider, for example when a
   * caller already holds every collaborator. The parameter list mirrors the
   * ProducingPlaceSheetViewModel constructor. Adding, removing or reordering a dependency there
   * requires matching edits here and in get, create, the constructor and the field list.
   */
  public static ProducingPlaceSheetViewModel newInstance(
      ProducingPlaceRepository producingPlaceRepository, ContainerRepository containerRepository,
      ContainerRealisedRepository containerRealisedRepository,
      RoutePartRealisedRepository routePartRealisedRepository,
      RoutePartRepository routePartRepository,
      ProducingPlacePlanifiedRepository producingPlacePlanifiedRepository,
      ProducingPlaceActionButtonRepository producingPlaceActionButtonRepository,
      RoundRepository roundRepository, RoundRealisedRepository roundRealisedRepository,
      AddProducingPlaceCoverUseCase addProducingPlaceCoverUseCase,
      ContainerRotationUseCase containerRotationUseCase, CreateContainerUseCase createContainerUseCase,
      GetEventProducerHistoryUseCase getEventProducerHistoryUseCase,
      NetworkStateHolder networkStateHolder, Resources resources,
      NfcScanDialogVisibilityStateHolder nfcScanDialogVisibilityStateHolder,
      DeferredRequestManager deferredRequestManager,
      SerialCommunicationUseCase serialCommunicationUseCase) {
    // The only place this class instantiates the view model; get reaches it through newInstance,
    // so construction changes belong here.
    return new ProducingPlaceSheetViewModel(producingPlaceRepository, containerRepository, containerRealisedRepository, routePartRealisedRepository, routePartRepository, producingPlacePlanifiedRepository, producingPlaceActionButtonRepository, roundRepository, roundRealisedRepository, addProducingPlaceCoverUseCase, containerRotationUseCase, createContainerUseCase, getEventProducerHistoryUseCase, networkStateHolder, resources, nfcScanDialogVisibilityStateHolder, deferredRequestManager, serialCommunicationUseCase);
  }
}
