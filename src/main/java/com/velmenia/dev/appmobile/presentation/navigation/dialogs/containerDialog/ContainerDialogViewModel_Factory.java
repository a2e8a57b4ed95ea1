/*
 * Builds ContainerDialogViewModel instances for Dagger from eight dependencies: four repositories,
 * three use cases and a NetworkStateHolder. The factory stores one Provider for each dependency.
 * On each get() it resolves all eight and hands them to newInstance, which calls the view model
 * constructor with the same argument order. The constructor is private, so the only way to get a
 * factory is the static create method. Whether a resolved dependency is shared or freshly built
 * depends on each provider's own binding, which this class does not control.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.containerDialog;

import com.velmenia.dev.appmobile.core.managers.NetworkStateHolder;
import com.velmenia.dev.appmobile.data.repositories.core.ContainerActionButtonRepository;
import com.velmenia.dev.appmobile.data.repositories.core.DepotRepository;
import com.velmenia.dev.appmobile.data.repositories.core.ProducingPlaceRepository;
import com.velmenia.dev.appmobile.data.repositories.round.realised.container.ContainerRealisedRepository;
import com.velmenia.dev.appmobile.domain.useCases.ContainerRotationUseCase;
import com.velmenia.dev.appmobile.domain.useCases.GetEventProducerHistoryUseCase;
import com.velmenia.dev.appmobile.domain.useCases.UpdateContainerDoneUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ContainerDialogViewModel_Factory implements Factory<ContainerDialogViewModel> {
  /**
   * The eight Provider fields are final and are set once in the constructor. They are read only by
   * get(), so the factory can be shared freely after create.
   */
  private final Provider<ContainerRealisedRepository> containerRealisedRepositoryProvider;

  private final Provider<ProducingPlaceRepository> producingPlaceRepositoryProvider;

  private final Provider<DepotRepository> depotRepositoryProvider;

  private final Provider<ContainerActionButtonRepository> containerActionButtonRepositoryProvider;

  private final Provider<ContainerRotationUseCase> containerRotationUseCaseProvider;

  private final Provider<NetworkStateHolder> networkStateHolderProvider;

  private final Provider<GetEventProducerHistoryUseCase> getEventProducerHistoryUseCaseProvider;

  private final Provider<UpdateContainerDoneUseCase> updateContainerDoneUseCaseProvider;

  /**
   * Private so that create is the single construction path. It only records the providers and
   * resolves nothing, so building the factory never triggers construction of any repository or use
   * case.
   */
  private ContainerDialogViewModel_Factory(
      Provider<ContainerRealisedRepository> containerRealisedRepositoryProvider,
      Provider<ProducingPlaceRepository> producingPlaceRepositoryProvider,
      Provider<DepotRepository> depotRepositoryProvider,
      Provider<ContainerActionButtonRepository> containerActionButtonRepositoryProvider,
      Provider<ContainerRotationUseCase> containerRotationUseCaseProvider,
      Provider<NetworkStateHolder> networkStateHolderProvider,
      Provider<GetEventProducerHistoryUseCase> getEventProducerHistoryUseCaseProvider,
      Provider<UpdateContainerDoneUseCase> updateContainerDoneUseCaseProvider) {
    this.containerRealisedRepositoryProvider = containerRealisedRepositoryProvider;
    this.producingPlaceRepositoryProvider = producingPlaceRepositoryProvider;
    this.depotRepositoryProvider = depotRepositoryProvider;
    this.containerActionButtonRepositoryProvider = containerActionButtonRepositoryProvider;
    this.containerRotationUseCaseProvider = containerRotationUseCaseProvider;
    this.networkStateHolderProvider = networkStateHolderProvider;
    this.getEventProducerHistoryUseCaseProvider = getEventProducerHistoryUseCaseProvider;
    this.updateContainerDoneUseCaseProvider = updateContainerDoneUseCaseProvider;
  }

  /**
   * Resolves the providers in a fixed order that matches the newInstance parameter list. Both
   * lists must track the ContainerDialogViewModel constructor, because the arguments are passed by
   * position.
   */
  @Override
  public ContainerDialogViewModel get() {
    // Each provider is called once per get(), so a new view model is built with whatever each
    // provider returns at that moment.
    return newInstance(containerRealisedRepositoryProvider.get(), producingPlaceRepositoryProvider.get(), depotRepositoryProvider.get(), containerActionButtonRepositoryProvider.get(), containerRotationUseCaseProvider.get(), networkStateHolderProvider.get(), getEventProducerHistoryUseCaseProvider.get(), updateContainerDoneUseCaseProvider.get());
  }

  /**
   * Static entry point used by the injection graph. It wraps the providers in a new factory
   * without calling any of them.
   */
  public static ContainerDialogViewModel_Factory create(
      Provider<ContainerRealisedRepository> containerRealisedRepositoryProvider,
      Provider<ProducingPlaceRepository> producingPlaceRepositoryProvider,
      Provider<DepotRepository> depotRepositoryProvider,
      Provider<ContainerActionButtonRepository> containerActionButtonRepositoryProvider,
      Provider<ContainerRotationUseCase> containerRotationUseCaseProvider,
      Provider<NetworkStateHolder> networkStateHolderProvider,
      Provider<GetEventProducerHistoryUseCase> getEventProducerHistoryUseCaseProvider,
      Provider<UpdateContainerDoneUseCase> updateContainerDoneUseCaseProvider) {
    return new ContainerDialogViewModel_Factory(containerRealisedRepositoryProvider, producingPlaceRepositoryProvider, depotRepositoryProvider, containerActionButtonRepositoryProvider, containerRotationUseCaseProvider, networkStateHolderProvider, getEventProducerHistoryUseCaseProvider, updateContainerDoneUseCaseProvider);
  }

  /**
   * Builds the view model straight from already-resolved dependencies, so a caller can skip
   * providers entirely. get() delegates here, keeping the constructor call in one spot.
   */
  public static ContainerDialogViewModel newInstance(
      ContainerRealisedRepository containerRealisedRepository,
      ProducingPlaceRepository producingPlaceRepository, DepotRepository depotRepository,
      ContainerActionButtonRepository containerActionButtonRepository,
      ContainerRotationUseCase containerRotationUseCase, NetworkStateHolder networkStateHolder,
      GetEventProducerHistoryUseCase getEventProducerHistoryUseCase,
      UpdateContainerDoneUseCase updateContainerDoneUseCase) {
    return new ContainerDialogViewModel(containerRealisedRepository, producingPlaceRepository, depotRepository, containerActionButtonRepository, containerRotationUseCase, networkStateHolder, getEventProducerHistoryUseCase, updateContainerDoneUseCase);
  }
}
