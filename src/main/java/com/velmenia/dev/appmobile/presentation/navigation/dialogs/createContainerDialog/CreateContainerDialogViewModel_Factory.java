/*
 * Builds CreateContainerDialogViewModel instances for Dagger from one Provider per constructor
 * dependency. create stores the four providers once. Each get then asks every provider for a
 * value, in constructor order, and passes the values to newInstance, which calls the view model
 * constructor. newInstance can also be called directly with concrete dependencies, which skips the
 * providers. Nothing is cached here, so every get returns a new view model.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.createContainerDialog;

import com.velmenia.dev.appmobile.data.repositories.core.ContainerDefinitionRepository;
import com.velmenia.dev.appmobile.data.repositories.core.StreamRepository;
import com.velmenia.dev.appmobile.domain.useCases.GetContainerByReferenceUseCase;
import com.velmenia.dev.appmobile.domain.useCases.ListenUhfUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CreateContainerDialogViewModel_Factory implements Factory<CreateContainerDialogViewModel> {
  private final Provider<StreamRepository> streamRepositoryProvider;

  private final Provider<ContainerDefinitionRepository> containerDefinitionRepositoryProvider;

  private final Provider<ListenUhfUseCase> listenUhfUseCaseProvider;

  private final Provider<GetContainerByReferenceUseCase> getContainerByReferenceUseCaseProvider;

  /**
   * Private so that instances come only through create.
   */
  private CreateContainerDialogViewModel_Factory(
      Provider<StreamRepository> streamRepositoryProvider,
      Provider<ContainerDefinitionRepository> containerDefinitionRepositoryProvider,
      Provider<ListenUhfUseCase> listenUhfUseCaseProvider,
      Provider<GetContainerByReferenceUseCase> getContainerByReferenceUseCaseProvider) {
    this.streamRepositoryProvider = streamRepositoryProvider;
    this.containerDefinitionRepositoryProvider = containerDefinitionRepositoryProvider;
    this.listenUhfUseCaseProvider = listenUhfUseCaseProvider;
    this.getContainerByReferenceUseCaseProvider = getContainerByReferenceUseCaseProvider;
  }

  @Override
  public CreateContainerDialogViewModel get() {
    // The providers are queried again on every call, so their own scoping decides whether
    // repositories are shared between view models. The argument order must match the constructor.
    return newInstance(streamRepositoryProvider.get(), containerDefinitionRepositoryProvider.get(), listenUhfUseCaseProvider.get(), getContainerByReferenceUseCaseProvider.get());
  }

  /**
   * Static entry point that wires the providers without calling get on them, so no dependency is
   * built until a view model is requested.
   */
  public static CreateContainerDialogViewModel_Factory create(
      Provider<StreamRepository> streamRepositoryProvider,
      Provider<ContainerDefinitionRepository> containerDefinitionRepositoryProvider,
      Provider<ListenUhfUseCase> listenUhfUseCaseProvider,
      Provider<GetContainerByReferenceUseCase> getContainerByReferenceUseCaseProvider) {
    return new CreateContainerDialogViewModel_Factory(streamRepositoryProvider, containerDefinitionRepositoryProvider, listenUhfUseCaseProvider, getContainerByReferenceUseCaseProvider);
  }

  /**
   * Static so that callers already holding concrete dependencies can build the view model without
   * Provider wrappers.
   */
  public static CreateContainerDialogViewModel newInstance(StreamRepository streamRepository,
      ContainerDefinitionRepository containerDefinitionRepository,
      ListenUhfUseCase listenUhfUseCase,
      GetContainerByReferenceUseCase getContainerByReferenceUseCase) {
    return new CreateContainerDialogViewModel(streamRepository, containerDefinitionRepository, listenUhfUseCase, getContainerByReferenceUseCase);
  }
}
