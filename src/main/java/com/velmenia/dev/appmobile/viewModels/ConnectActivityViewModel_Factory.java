/*
 * Creates ConnectActivityViewModel instances for Dagger. The constructor stores five providers,
 * and get() resolves each of them. It passes the results in constructor order to newInstance,
 * which calls the view model constructor. create() only wraps the providers, and newInstance can
 * be called directly with ready-made dependencies when no providers are involved.
 */
package com.velmenia.dev.appmobile.viewModels;

import android.app.Application;

import com.velmenia.dev.appmobile.data.database.UnicoDatabase;
import com.velmenia.dev.appmobile.data.repositories.ClientRepository;
import com.velmenia.dev.appmobile.data.repositories.OutletRepository;
import com.velmenia.dev.appmobile.managers.LiveUpdateManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectActivityViewModel_Factory implements Factory<ConnectActivityViewModel> {
  /**
   * Each of the five provider fields is read only by get(). The order in which they are stored
   * does not matter, but get() must pass their values in newInstance's parameter order.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<UnicoDatabase> unicoDatabaseProvider;

  private final Provider<ClientRepository> clientRepositoryProvider;

  private final Provider<LiveUpdateManager> liveUpdateManagerProvider;

  private final Provider<OutletRepository> outletRepositoryProvider;

  public ConnectActivityViewModel_Factory(Provider<Application> applicationProvider,
      Provider<UnicoDatabase> unicoDatabaseProvider,
      Provider<ClientRepository> clientRepositoryProvider,
      Provider<LiveUpdateManager> liveUpdateManagerProvider,
      Provider<OutletRepository> outletRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.unicoDatabaseProvider = unicoDatabaseProvider;
    this.clientRepositoryProvider = clientRepositoryProvider;
    this.liveUpdateManagerProvider = liveUpdateManagerProvider;
    this.outletRepositoryProvider = outletRepositoryProvider;
  }

  @Override
  public ConnectActivityViewModel get() {
    // Every call resolves all five providers again, left to right, and builds a new view model.
    // The dependencies are shared between view models only if their providers are scoped.
    return newInstance(applicationProvider.get(), unicoDatabaseProvider.get(), clientRepositoryProvider.get(), liveUpdateManagerProvider.get(), outletRepositoryProvider.get());
  }

  public static ConnectActivityViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<UnicoDatabase> unicoDatabaseProvider,
      Provider<ClientRepository> clientRepositoryProvider,
      Provider<LiveUpdateManager> liveUpdateManagerProvider,
      Provider<OutletRepository> outletRepositoryProvider) {
    return new ConnectActivityViewModel_Factory(applicationProvider, unicoDatabaseProvider, clientRepositoryProvider, liveUpdateManagerProvider, outletRepositoryProvider);
  }

  /**
   * Adds no checks of its own; the arguments go straight to the constructor.
   */
  public static ConnectActivityViewModel newInstance(Application application,
      UnicoDatabase unicoDatabase, ClientRepository clientRepository,
      LiveUpdateManager liveUpdateManager, OutletRepository outletRepository) {
    return new ConnectActivityViewModel(application, unicoDatabase, clientRepository, liveUpdateManager, outletRepository);
  }
}
