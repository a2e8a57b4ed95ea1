/*
 * Provides a ClientDAO to Dagger by passing the UnicoDatabase from the held provider to
 * LocalDatabaseModule.provideClientDao each time get is called.
 */
package com.velmenia.dev.appmobile.di;

import com.velmenia.dev.appmobile.data.local.database.UnicoDatabase;
import com.velmenia.dev.appmobile.data.local.database.entities.core.client.ClientDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LocalDatabaseModule_ProvideClientDaoFactory implements Factory<ClientDAO> {
  private final Provider<UnicoDatabase> unicoDatabaseProvider;

  /**
   * Reached only through create; storing the provider here does not resolve the database.
   */
  private LocalDatabaseModule_ProvideClientDaoFactory(Provider<UnicoDatabase> unicoDatabaseProvider) {
    this.unicoDatabaseProvider = unicoDatabaseProvider;
  }

  @Override
  public ClientDAO get() {
    return provideClientDao(unicoDatabaseProvider.get());
  }

  public static LocalDatabaseModule_ProvideClientDaoFactory create(
      Provider<UnicoDatabase> unicoDatabaseProvider) {
    return new LocalDatabaseModule_ProvideClientDaoFactory(unicoDatabaseProvider);
  }

  public static ClientDAO provideClientDao(UnicoDatabase unicoDatabase) {
    // The DAO must be non-null; a null from the module throws NullPointerException before anything
    // is injected.
    return Preconditions.checkNotNullFromProvides(LocalDatabaseModule.INSTANCE.provideClientDao(unicoDatabase));
  }
}
