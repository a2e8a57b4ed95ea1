/*
 * Dagger factory for EbicsCoreManager, which takes nine inputs. They are the feature-flag, client,
 * realised-round, planned-round, driver and operator repositories, the EbicsCoreApi, the
 * NetworkStateHolder and an application CoroutineScope. create only stores the providers, so
 * nothing is resolved until get. get pulls one value from each provider and passes them to
 * newInstance, the single place that calls the constructor. Adding a dependency means editing the
 * fields, constructor, create, get and newInstance together, in the same order.
 */
package com.velmenia.dev.appmobile.core.managers;

import com.velmenia.dev.appmobile.data.remote.sulo.EbicsCoreApi;
import com.velmenia.dev.appmobile.data.repositories.core.ClientRepository;
import com.velmenia.dev.appmobile.data.repositories.core.DriverRepository;
import com.velmenia.dev.appmobile.data.repositories.core.FeatureFlagsRepository;
import com.velmenia.dev.appmobile.data.repositories.core.OperatorRepository;
import com.velmenia.dev.appmobile.data.repositories.round.planned.RoundRepository;
import com.velmenia.dev.appmobile.data.repositories.round.realised.RoundRealisedRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EbicsCoreManager_Factory implements Factory<EbicsCoreManager> {
  // Each field holds a provider rather than a value, so dependencies are looked up on each get
  // call, and their lifetime is left to whatever backs each provider.
  private final Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider;

  private final Provider<EbicsCoreApi> ebicsCoreApiProvider;

  private final Provider<NetworkStateHolder> networkStateHolderProvider;

  private final Provider<ClientRepository> clientRepositoryProvider;

  private final Provider<RoundRealisedRepository> roundRealisedRepositoryProvider;

  private final Provider<RoundRepository> roundRepositoryProvider;

  private final Provider<DriverRepository> driverRepositoryProvider;

  private final Provider<OperatorRepository> operatorRepositoryProvider;

  // The scope is injected like any other dependency; this factory neither creates nor cancels it.
  private final Provider<CoroutineScope> applicationScopeProvider;

  // Private, so the static create method is the only way to obtain a factory. The providers are
  // stored as given, with no null checks.
  private EbicsCoreManager_Factory(Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider,
      Provider<EbicsCoreApi> ebicsCoreApiProvider,
      Provider<NetworkStateHolder> networkStateHolderProvider,
      Provider<ClientRepository> clientRepositoryProvider,
      Provider<RoundRealisedRepository> roundRealisedRepositoryProvider,
      Provider<RoundRepository> roundRepositoryProvider,
      Provider<DriverRepository> driverRepositoryProvider,
      Provider<OperatorRepository> operatorRepositoryProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    this.featureFlagsRepositoryProvider = featureFlagsRepositoryProvider;
    this.ebicsCoreApiProvider = ebicsCoreApiProvider;
    this.networkStateHolderProvider = networkStateHolderProvider;
    this.clientRepositoryProvider = clientRepositoryProvider;
    this.roundRealisedRepositoryProvider = roundRealisedRepositoryProvider;
    this.roundRepositoryProvider = roundRepositoryProvider;
    this.driverRepositoryProvider = driverRepositoryProvider;
    this.operatorRepositoryProvider = operatorRepositoryProvider;
    this.applicationScopeProvider = applicationScopeProvider;
  }

  @Override
  public EbicsCoreManager get() {
    // Java evaluates these arguments left to right, so the providers are queried in declaration
    // order. If one throws, the later ones are never called and no manager is built.
    return newInstance(featureFlagsRepositoryProvider.get(), ebicsCoreApiProvider.get(), networkStateHolderProvider.get(), clientRepositoryProvider.get(), roundRealisedRepositoryProvider.get(), roundRepositoryProvider.get(), driverRepositoryProvider.get(), operatorRepositoryProvider.get(), applicationScopeProvider.get());
  }

  // Returns a new factory on each call. Unlike VersionInterceptor_Factory there is no shared
  // instance, because each factory carries its own providers.
  public static EbicsCoreManager_Factory create(
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider,
      Provider<EbicsCoreApi> ebicsCoreApiProvider,
      Provider<NetworkStateHolder> networkStateHolderProvider,
      Provider<ClientRepository> clientRepositoryProvider,
      Provider<RoundRealisedRepository> roundRealisedRepositoryProvider,
      Provider<RoundRepository> roundRepositoryProvider,
      Provider<DriverRepository> driverRepositoryProvider,
      Provider<OperatorRepository> operatorRepositoryProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    return new EbicsCoreManager_Factory(featureFlagsRepositoryProvider, ebicsCoreApiProvider, networkStateHolderProvider, clientRepositoryProvider, roundRealisedRepositoryProvider, roundRepositoryProvider, driverRepositoryProvider, operatorRepositoryProvider, applicationScopeProvider);
  }

  // Static entry point that skips providers entirely, for callers that already hold the nine
  // objects. get delegates here after resolving them, so the constructor call lives in one place.
  public static EbicsCoreManager newInstance(FeatureFlagsRepository featureFlagsRepository,
      EbicsCoreApi ebicsCoreApi, NetworkStateHolder networkStateHolder,
      ClientRepository clientRepository, RoundRealisedRepository roundRealisedRepository,
      RoundRepository roundRepository, DriverRepository driverRepository,
      OperatorRepository operatorRepository, CoroutineScope applicationScope) {
    return new EbicsCoreManager(featureFlagsRepository, ebicsCoreApi, networkStateHolder, clientRepository, roundRealisedRepository, roundRepository, driverRepository, operatorRepository, applicationScope);
  }
}
