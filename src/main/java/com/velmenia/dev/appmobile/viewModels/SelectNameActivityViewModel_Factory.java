/*
 * Builds SelectNameActivityViewModel for Dagger from three providers. The providers are stored
 * when the factory is created and resolved only when get() runs. get() then passes the
 * application, driver repository and client repository to newInstance, which calls the constructor
 * in that same order.
 */
package com.velmenia.dev.appmobile.viewModels;

import android.app.Application;

import com.velmenia.dev.appmobile.data.repositories.ClientRepository;
import com.velmenia.dev.appmobile.data.repositories.DriverRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectNameActivityViewModel_Factory implements Factory<SelectNameActivityViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<DriverRepository> driverRepositoryProvider;

  private final Provider<ClientRepository> clientRepositoryProvider;

  public SelectNameActivityViewModel_Factory(Provider<Application> applicationProvider,
      Provider<DriverRepository> driverRepositoryProvider,
      Provider<ClientRepository> clientRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.driverRepositoryProvider = driverRepositoryProvider;
    this.clientRepositoryProvider = clientRepositoryProvider;
  }

  @Override
  public SelectNameActivityViewModel get() {
    // Each call yields a new ViewModel. The providers are asked in parameter order, so a failing
    // provider stops construction before the later ones are queried.
    return newInstance(applicationProvider.get(), driverRepositoryProvider.get(), clientRepositoryProvider.get());
  }

  public static SelectNameActivityViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<DriverRepository> driverRepositoryProvider,
      Provider<ClientRepository> clientRepositoryProvider) {
    return new SelectNameActivityViewModel_Factory(applicationProvider, driverRepositoryProvider, clientRepositoryProvider);
  }

  /**
   * Used by get(), and usable directly when the dependencies are already at hand.
   */
  public static SelectNameActivityViewModel newInstance(Application application,
      DriverRepository driverRepository, ClientRepository clientRepository) {
    return new SelectNameActivityViewModel(application, driverRepository, clientRepository);
  }
}
