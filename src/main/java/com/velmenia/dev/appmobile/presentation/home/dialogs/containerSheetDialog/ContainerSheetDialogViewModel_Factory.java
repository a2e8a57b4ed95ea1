/*
 * Builds ContainerSheetDialogViewModel instances for Dagger from three providers: a producer event
 * history use case, a container repository and a producing place repository. Each get() asks every
 * provider for a value, then passes the values in that order to newInstance(), which calls the
 * constructor. create() is the only public way to get a factory, because the constructor is
 * private. newInstance() also lets a caller build the view model from dependencies it already has.
 */
package com.velmenia.dev.appmobile.presentation.home.dialogs.containerSheetDialog;

import com.velmenia.dev.appmobile.data.repositories.core.ContainerRepository;
import com.velmenia.dev.appmobile.data.repositories.core.ProducingPlaceRepository;
import com.velmenia.dev.appmobile.domain.useCases.GetEventProducerHistoryUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ContainerSheetDialogViewModel_Factory implements Factory<ContainerSheetDialogViewModel> {
  /**
   * Queried on each get(); whether the same use case object is reused depends on how its provider
   * is scoped.
   */
  private final Provider<GetEventProducerHistoryUseCase> getEventProducerHistoryUseCaseProvider;

  private final Provider<ContainerRepository> containerRepositoryProvider;

  private final Provider<ProducingPlaceRepository> producingPlaceRepositoryProvider;

  private ContainerSheetDialogViewModel_Factory(
      Provider<GetEventProducerHistoryUseCase> getEventProducerHistoryUseCaseProvider,
      Provider<ContainerRepository> containerRepositoryProvider,
      Provider<ProducingPlaceRepository> producingPlaceRepositoryProvider) {
    this.getEventProducerHistoryUseCaseProvider = getEventProducerHistoryUseCaseProvider;
    this.containerRepositoryProvider = containerRepositoryProvider;
    this.producingPlaceRepositoryProvider = producingPlaceRepositoryProvider;
  }

  @Override
  public ContainerSheetDialogViewModel get() {
    // The provider order must match the constructor parameter order: use case, container
    // repository, producing place repository. Every call returns a new view model.
    return newInstance(getEventProducerHistoryUseCaseProvider.get(), containerRepositoryProvider.get(), producingPlaceRepositoryProvider.get());
  }

  public static ContainerSheetDialogViewModel_Factory create(
      Provider<GetEventProducerHistoryUseCase> getEventProducerHistoryUseCaseProvider,
      Provider<ContainerRepository> containerRepositoryProvider,
      Provider<ProducingPlaceRepository> producingPlaceRepositoryProvider) {
    return new ContainerSheetDialogViewModel_Factory(getEventProducerHistoryUseCaseProvider, containerRepositoryProvider, producingPlaceRepositoryProvider);
  }

  /**
   * Bypasses the providers entirely and is the single point where the constructor is invoked.
   */
  public static ContainerSheetDialogViewModel newInstance(
      GetEventProducerHistoryUseCase getEventProducerHistoryUseCase,
      ContainerRepository containerRepository, ProducingPlaceRepository producingPlaceRepository) {
    return new ContainerSheetDialogViewModel(getEventProducerHistoryUseCase, containerRepository, producingPlaceRepository);
  }
}
