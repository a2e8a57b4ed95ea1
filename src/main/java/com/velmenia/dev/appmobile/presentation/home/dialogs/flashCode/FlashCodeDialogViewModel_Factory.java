/*
 * Builds FlashCodeDialogViewModel instances for Dagger. The create method stores three providers,
 * and each get call takes one value from each provider and passes them to newInstance, which calls
 * the view-model constructor. The argument order in get and in newInstance must match the
 * constructor's parameter order.
 */
package com.velmenia.dev.appmobile.presentation.home.dialogs.flashCode;

import com.velmenia.dev.appmobile.core.managers.NetworkStateHolder;
import com.velmenia.dev.appmobile.data.repositories.core.ContainerRepository;
import com.velmenia.dev.appmobile.domain.useCases.GetContainerByReferenceUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FlashCodeDialogViewModel_Factory implements Factory<FlashCodeDialogViewModel> {
  private final Provider<GetContainerByReferenceUseCase> getContainerByReferenceUseCaseProvider;

  private final Provider<ContainerRepository> containerRepositoryProvider;

  private final Provider<NetworkStateHolder> networkStateHolderProvider;

  /**
   * Private, so callers obtain a factory through create. It keeps the providers unresolved, so no
   * dependency is fetched until get runs.
   */
  private FlashCodeDialogViewModel_Factory(
      Provider<GetContainerByReferenceUseCase> getContainerByReferenceUseCaseProvider,
      Provider<ContainerRepository> containerRepositoryProvider,
      Provider<NetworkStateHolder> networkStateHolderProvider) {
    this.getContainerByReferenceUseCaseProvider = getContainerByReferenceUseCaseProvider;
    this.containerRepositoryProvider = containerRepositoryProvider;
    this.networkStateHolderProvider = networkStateHolderProvider;
  }

  @Override
  public FlashCodeDialogViewModel get() {
    // Each call builds a new view model. Whether the three dependencies are shared between calls
    // depends on how their providers are scoped.
    return newInstance(getContainerByReferenceUseCaseProvider.get(), containerRepositoryProvider.get(), networkStateHolderProvider.get());
  }

  public static FlashCodeDialogViewModel_Factory create(
      Provider<GetContainerByReferenceUseCase> getContainerByReferenceUseCaseProvider,
      Provider<ContainerRepository> containerRepositoryProvider,
      Provider<NetworkStateHolder> networkStateHolderProvider) {
    return new FlashCodeDialogViewModel_Factory(getContainerByReferenceUseCaseProvider, containerRepositoryProvider, networkStateHolderProvider);
  }

  public static FlashCodeDialogViewModel newInstance(
      GetContainerByReferenceUseCase getContainerByReferenceUseCase,
      ContainerRepository containerRepository, NetworkStateHolder networkStateHolder) {
    return new FlashCodeDialogViewModel(getContainerByReferenceUseCase, containerRepository, networkStateHolder);
  }
}
