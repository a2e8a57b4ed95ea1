/*
 * Builds OnBoardWeighingPanelDialogViewModel instances for Dagger from three providers. The
 * providers come from a container-realised repository and two use cases. create stores them. Each
 * get resolves all three and passes them to newInstance, which calls the view model constructor.
 * Nothing is cached, so each get yields a new view model.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.onBoardWeighingDialog;

import com.velmenia.dev.appmobile.data.repositories.round.realised.container.ContainerRealisedRepository;
import com.velmenia.dev.appmobile.domain.useCases.SerialCommunicationUseCase;
import com.velmenia.dev.appmobile.domain.useCases.UpdateContainerDoneUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OnBoardWeighingPanelDialogViewModel_Factory implements Factory<OnBoardWeighingPanelDialogViewModel> {
  private final Provider<ContainerRealisedRepository> containerRealisedRepositoryProvider;

  private final Provider<UpdateContainerDoneUseCase> updateContainerDoneUseCaseProvider;

  private final Provider<SerialCommunicationUseCase> serialCommunicationUseCaseProvider;

  /**
   * Private, so callers go through create. Providers are kept unresolved and are read again on
   * every get.
   */
  private OnBoardWeighingPanelDialogViewModel_Factory(
      Provider<ContainerRealisedRepository> containerRealisedRepositoryProvider,
      Provider<UpdateContainerDoneUseCase> updateContainerDoneUseCaseProvider,
      Provider<SerialCommunicationUseCase> serialCommunicationUseCaseProvider) {
    this.containerRealisedRepositoryProvider = containerRealisedRepositoryProvider;
    this.updateContainerDoneUseCaseProvider = updateContainerDoneUseCaseProvider;
    this.serialCommunicationUseCaseProvider = serialCommunicationUseCaseProvider;
  }

  @Override
  public OnBoardWeighingPanelDialogViewModel get() {
    // Providers are resolved in constructor order. An exception from any of them propagates out of
    // get, and no view model is built.
    return newInstance(containerRealisedRepositoryProvider.get(), updateContainerDoneUseCaseProvider.get(), serialCommunicationUseCaseProvider.get());
  }

  /**
   * Returns a new factory on each call. The component normally calls it once when wiring the
   * graph.
   */
  public static OnBoardWeighingPanelDialogViewModel_Factory create(
      Provider<ContainerRealisedRepository> containerRealisedRepositoryProvider,
      Provider<UpdateContainerDoneUseCase> updateContainerDoneUseCaseProvider,
      Provider<SerialCommunicationUseCase> serialCommunicationUseCaseProvider) {
    return new OnBoardWeighingPanelDialogViewModel_Factory(containerRealisedRepositoryProvider, updateContainerDoneUseCaseProvider, serialCommunicationUseCaseProvider);
  }

  /**
   * Constructs the view model from values that are already resolved. get also calls this, so the
   * constructor call exists in one place.
   */
  public static OnBoardWeighingPanelDialogViewModel newInstance(
      ContainerRealisedRepository containerRealisedRepository,
      UpdateContainerDoneUseCase updateContainerDoneUseCase,
      SerialCommunicationUseCase serialCommunicationUseCase) {
    return new OnBoardWeighingPanelDialogViewModel(containerRealisedRepository, updateContainerDoneUseCase, serialCommunicationUseCase);
  }
}
