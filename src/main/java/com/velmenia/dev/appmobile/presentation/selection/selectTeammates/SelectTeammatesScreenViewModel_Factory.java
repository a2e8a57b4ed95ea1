/*
 * Builds SelectTeammatesScreenViewModel objects from providers for the driver, operator and
 * feature-flag repositories and a coroutine dispatcher. create stores the providers, and get
 * resolves them on each call before handing them to newInstance, which calls the constructor by
 * position. newInstance also serves callers that already have the dependencies.
 */
package com.velmenia.dev.appmobile.presentation.selection.selectTeammates;

import com.velmenia.dev.appmobile.data.repositories.core.DriverRepository;
import com.velmenia.dev.appmobile.data.repositories.core.FeatureFlagsRepository;
import com.velmenia.dev.appmobile.data.repositories.core.OperatorRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SelectTeammatesScreenViewModel_Factory implements Factory<SelectTeammatesScreenViewModel> {
  private final Provider<DriverRepository> driverRepositoryProvider;

  private final Provider<OperatorRepository> operatorRepositoryProvider;

  private final Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider;

  /**
   * Supplies the dispatcher passed to the view model as its IO dispatcher. Which dispatcher that
   * is depends on the binding chosen by the graph.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * The private constructor only records the providers, so resolution is deferred to get.
   */
  private SelectTeammatesScreenViewModel_Factory(
      Provider<DriverRepository> driverRepositoryProvider,
      Provider<OperatorRepository> operatorRepositoryProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.driverRepositoryProvider = driverRepositoryProvider;
    this.operatorRepositoryProvider = operatorRepositoryProvider;
    this.featureFlagsRepositoryProvider = featureFlagsRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public SelectTeammatesScreenViewModel get() {
    // Resolves all four providers and builds a new view model on every call. Argument order
    // follows the constructor.
    return newInstance(driverRepositoryProvider.get(), operatorRepositoryProvider.get(), featureFlagsRepositoryProvider.get(), ioDispatcherProvider.get());
  }

  public static SelectTeammatesScreenViewModel_Factory create(
      Provider<DriverRepository> driverRepositoryProvider,
      Provider<OperatorRepository> operatorRepositoryProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new SelectTeammatesScreenViewModel_Factory(driverRepositoryProvider, operatorRepositoryProvider, featureFlagsRepositoryProvider, ioDispatcherProvider);
  }

  public static SelectTeammatesScreenViewModel newInstance(DriverRepository driverRepository,
      OperatorRepository operatorRepository, FeatureFlagsRepository featureFlagsRepository,
      CoroutineDispatcher ioDispatcher) {
    // Passes arguments through unchecked; a change to the constructor's parameters needs this
    // call, get and create updated together.
    return new SelectTeammatesScreenViewModel(driverRepository, operatorRepository, featureFlagsRepository, ioDispatcher);
  }
}
