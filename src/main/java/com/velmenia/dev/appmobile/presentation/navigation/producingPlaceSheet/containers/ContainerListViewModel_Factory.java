/*
 * Builds a ContainerListViewModel for Dagger from five providers: realised containers, container
 * action buttons, depots, container rotation and marking a container done. create stores the
 * providers without resolving them. Each get asks every provider for a value and passes them to
 * newInstance, which is the only place the constructor is called. The factory holds no other
 * state, so one instance can serve any number of get calls.
 */
package com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet.containers;

import com.velmenia.dev.appmobile.data.repositories.core.ContainerActionButtonRepository;
import com.velmenia.dev.appmobile.data.repositories.core.DepotRepository;
import com.velmenia.dev.appmobile.data.repositories.round.realised.container.ContainerRealisedRepository;
import com.velmenia.dev.appmobile.domain.useCases.ContainerRotationUseCase;
import com.velmenia.dev.appmobile.domain.useCases.UpdateContainerDoneUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ContainerListViewModel_Factory implements Factory<ContainerListViewModel> {
  /**
   * Providers are kept rather than values so each dependency resolves only when get runs, and its
   * binding decides whether repeated calls share one instance.
   */
  private final Provider<ContainerRealisedRepository> containerRealisedRepositoryProvider;

  private final Provider<ContainerActionButtonRepository> containerActionButtonRepositoryProvider;

  private final Provider<DepotRepository> depotRepositoryProvider;

  private final Provider<ContainerRotationUseCase> containerRotationUseCaseProvider;

  private final Provider<UpdateContainerDoneUseCase> updateContainerDoneUseCaseProvider;

  /**
   * Private, so instances come only from create; the providers are stored as given, with no null
   * check.
   */
  private ContainerListViewModel_Factory(
      Provider<ContainerRealisedRepository> containerRealisedRepositoryProvider,
      Provider<ContainerActionButtonRepository> containerActionButtonRepositoryProvider,
      Provider<DepotRepository> depotRepositoryProvider,
      Provider<ContainerRotationUseCase> containerRotationUseCaseProvider,
      Provider<UpdateContainerDoneUseCase> updateContainerDoneUseCaseProvider) {
    this.containerRealisedRepositoryProvider = containerRealisedRepositoryProvider;
    this.containerActionButtonRepositoryProvider = containerActionButtonRepositoryProvider;
    this.depotRepositoryProvider = depotRepositoryProvider;
    this.containerRotationUseCaseProvider = containerRotationUseCaseProvider;
    this.updateContainerDoneUseCaseProvider = updateContainerDoneUseCaseProvider;
  }

  @Override
  public ContainerListViewModel get() {
    // All five providers are resolved on every call, so two get calls build two view models; the
    // argument order must match newInstance's parameter list.
    return newInstance(containerRealisedRepositoryProvider.get(), containerActionButtonRepositoryProvider.get(), depotRepositoryProvider.get(), containerRotationUseCaseProvider.get(), updateContainerDoneUseCaseProvider.get());
  }

  /**
   * Each call makes a new factory around the given providers.
   */
  public static ContainerListViewModel_Factory create(
      Provider<ContainerRealisedRepository> containerRealisedRepositoryProvider,
      Provider<ContainerActionButtonRepository> containerActionButtonRepositoryProvider,
      Provider<DepotRepository> depotRepositoryProvider,
      Provider<ContainerRotationUseCase> containerRotationUseCaseProvider,
      Provider<UpdateContainerDoneUseCase> updateContainerDoneUseCaseProvider) {
    return new ContainerListViewModel_Factory(containerRealisedRepositoryProvider, containerActionButtonRepositoryProvider, depotRepositoryProvider, containerRotationUseCaseProvider, updateContainerDoneUseCaseProvider);
  }

  /**
   * Takes already-resolved values, so a caller holding plain objects can build the view model
   * without any providers.
   */
  public static ContainerListViewModel newInstance(
      ContainerRealisedRepository containerRealisedRepository,
      ContainerActionButtonRepository containerActionButtonRepository,
      DepotRepository depotRepository, ContainerRotationUseCase containerRotationUseCase,
      UpdateContainerDoneUseCase updateContainerDoneUseCase) {
    return new ContainerListViewModel(containerRealisedRepository, containerActionButtonRepository, depotRepository, containerRotationUseCase, updateContainerDoneUseCase);
  }
}
