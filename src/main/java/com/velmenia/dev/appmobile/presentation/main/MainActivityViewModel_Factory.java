/*
 * Builds MainActivityViewModel instances for dependency injection from six providers that the
 * factory holds for its whole lifetime. create() only stores the providers. Each get() call pulls
 * one value from every provider and hands them to newInstance(), which calls the view model's
 * constructor. Callers that already have the six dependencies can call newInstance() directly and
 * skip the providers.
 */
package com.velmenia.dev.appmobile.presentation.main;

import com.velmenia.dev.appmobile.core.managers.EbicsCoreManager;
import com.velmenia.dev.appmobile.data.repositories.core.ClientRepository;
import com.velmenia.dev.appmobile.data.repositories.core.FeatureFlagsRepository;
import com.velmenia.dev.appmobile.data.repositories.deferredRequest.DeferredRequestRepository;
import com.velmenia.dev.appmobile.domain.useCases.ContainerRotationUseCase;
import com.velmenia.dev.appmobile.utils.brilabex.events.BrilabexEventService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MainActivityViewModel_Factory implements Factory<MainActivityViewModel> {
  /**
   * There is one provider per constructor parameter. All six are final and set once in the
   * constructor, so a factory never changes which sources it draws from.
   */
  private final Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider;

  private final Provider<ClientRepository> clientRepositoryProvider;

  private final Provider<DeferredRequestRepository> deferredRepositoryProvider;

  private final Provider<BrilabexEventService> brilabexEventServiceProvider;

  private final Provider<ContainerRotationUseCase> containerRotationUseCaseProvider;

  private final Provider<EbicsCoreManager> ebicsCoreManagerProvider;

  /**
   * The constructor is private, so instances come only through create(). It stores the providers
   * without calling them, so no dependency is built until get() runs.
   */
  private MainActivityViewModel_Factory(
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider,
      Provider<ClientRepository> clientRepositoryProvider,
      Provider<DeferredRequestRepository> deferredRepositoryProvider,
      Provider<BrilabexEventService> brilabexEventServiceProvider,
      Provider<ContainerRotationUseCase> containerRotationUseCaseProvider,
      Provider<EbicsCoreManager> ebicsCoreManagerProvider) {
    this.featureFlagsRepositoryProvider = featureFlagsRepositoryProvider;
    this.clientRepositoryProvider = clientRepositoryProvider;
    this.deferredRepositoryProvider = deferredRepositoryProvider;
    this.brilabexEventServiceProvider = brilabexEventServiceProvider;
    this.containerRotationUseCaseProvider = containerRotationUseCaseProvider;
    this.ebicsCoreManagerProvider = ebicsCoreManagerProvider;
  }

  @Override
  public MainActivityViewModel get() {
    // Every call resolves all six providers again and builds a new view model with the new
    // keyword. Whether the dependencies themselves are shared between view models depends on how
    // each provider is bound. Arguments follow the constructor's parameter order: feature flags,
    // client, deferred requests, event service, container rotation, core manager.
    return newInstance(featureFlagsRepositoryProvider.get(), clientRepositoryProvider.get(), deferredRepositoryProvider.get(), brilabexEventServiceProvider.get(), containerRotationUseCaseProvider.get(), ebicsCoreManagerProvider.get());
  }

  public static MainActivityViewModel_Factory create(
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider,
      Provider<ClientRepository> clientRepositoryProvider,
      Provider<DeferredRequestRepository> deferredRepositoryProvider,
      Provider<BrilabexEventService> brilabexEventServiceProvider,
      Provider<ContainerRotationUseCase> containerRotationUseCaseProvider,
      Provider<EbicsCoreManager> ebicsCoreManagerProvider) {
    return new MainActivityViewModel_Factory(featureFlagsRepositoryProvider, clientRepositoryProvider, deferredRepositoryProvider, brilabexEventServiceProvider, containerRotationUseCaseProvider, ebicsCoreManagerProvider);
  }

  /**
   * This static entry point maps its arguments one-to-one onto the view model constructor and adds
   * no checks of its own.
   */
  public static MainActivityViewModel newInstance(FeatureFlagsRepository featureFlagsRepository,
      ClientRepository clientRepository, DeferredRequestRepository deferredRepository,
      BrilabexEventService brilabexEventService, ContainerRotationUseCase containerRotationUseCase,
      EbicsCoreManager ebicsCoreManager) {
    return new MainActivityViewModel(featureFlagsRepository, clientRepository, deferredRepository, brilabexEventService, containerRotationUseCase, ebicsCoreManager);
  }
}
