/*
 * Creates `DriverRepository` instances for Dagger from three providers: selected-driver DAO,
 * driver DAO and `UnicoApi`. Each `get` resolves all three and passes them to `newInstance` in
 * that order.
 */
package com.velmenia.dev.appmobile.data.repositories;

import com.velmenia.dev.appmobile.data.database.dao.DriverDAO;
import com.velmenia.dev.appmobile.data.database.dao.SelectedDriverDAO;
import com.velmenia.dev.appmobile.endpoints.UnicoApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DriverRepository_Factory implements Factory<DriverRepository> {
  private final Provider<SelectedDriverDAO> selectedDriverDaoProvider;

  private final Provider<DriverDAO> driverDaoProvider;

  private final Provider<UnicoApi> unicoApiProvider;

  public DriverRepository_Factory(Provider<SelectedDriverDAO> selectedDriverDaoProvider,
      Provider<DriverDAO> driverDaoProvider, Provider<UnicoApi> unicoApiProvider) {
    this.selectedDriverDaoProvider = selectedDriverDaoProvider;
    this.driverDaoProvider = driverDaoProvider;
    this.unicoApiProvider = unicoApiProvider;
  }

  @Override
  public DriverRepository get() {
    // Providers are resolved left to right on every call, and a new repository is built each time.
    return newInstance(selectedDriverDaoProvider.get(), driverDaoProvider.get(), unicoApiProvider.get());
  }

  public static DriverRepository_Factory create(Provider<SelectedDriverDAO> selectedDriverDaoProvider,
      Provider<DriverDAO> driverDaoProvider, Provider<UnicoApi> unicoApiProvider) {
    // Parameter order must match the constructor; two of the providers have different DAO types,
    // so swapping them would not compile.
    return new DriverRepository_Factory(selectedDriverDaoProvider, driverDaoProvider, unicoApiProvider);
  }

  public static DriverRepository newInstance(SelectedDriverDAO selectedDriverDao, DriverDAO driverDao,
      UnicoApi unicoApi) {
    // Arguments go to the repository constructor in the same order they are received.
    return new DriverRepository(selectedDriverDao, driverDao, unicoApi);
  }
}
