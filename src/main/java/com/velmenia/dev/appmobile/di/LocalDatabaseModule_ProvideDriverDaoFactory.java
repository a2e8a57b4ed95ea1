/*
 * Hands Dagger a DriverDAO produced by LocalDatabaseModule from the UnicoDatabase that get fetches
 * from the held provider each time it runs.
 */
package com.velmenia.dev.appmobile.di;

import com.velmenia.dev.appmobile.data.local.database.UnicoDatabase;
import com.velmenia.dev.appmobile.data.local.database.entities.core.driver.DriverDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LocalDatabaseModule_ProvideDriverDaoFactory implements Factory<DriverDAO> {
  private final Provider<UnicoDatabase> unicoDatabaseProvider;

  private LocalDatabaseModule_ProvideDriverDaoFactory(Provider<UnicoDatabase> unicoDatabaseProvider) {
    this.unicoDatabaseProvider = unicoDatabaseProvider;
  }

  @Override
  public DriverDAO get() {
    return provideDriverDao(unicoDatabaseProvider.get());
  }

  public static LocalDatabaseModule_ProvideDriverDaoFactory create(
      Provider<UnicoDatabase> unicoDatabaseProvider) {
    // A new factory per create; the provider is stored but not called until get.
    return new LocalDatabaseModule_ProvideDriverDaoFactory(unicoDatabaseProvider);
  }

  public static DriverDAO provideDriverDao(UnicoDatabase unicoDatabase) {
    // checkNotNullFromProvides throws NullPointerException on a null DAO, so injection sites never
    // see null.
    return Preconditions.checkNotNullFromProvides(LocalDatabaseModule.INSTANCE.provideDriverDao(unicoDatabase));
  }
}
