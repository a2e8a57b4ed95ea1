/*
 * Supplies a BsdDAO to Dagger: each get fetches the UnicoDatabase from the held provider and asks
 * LocalDatabaseModule for the DAO, so every call goes back to the module.
 */
package com.velmenia.dev.appmobile.di;

import com.velmenia.dev.appmobile.data.local.database.UnicoDatabase;
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.bsd.BsdDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LocalDatabaseModule_ProvideBsdDaoFactory implements Factory<BsdDAO> {
  private final Provider<UnicoDatabase> unicoDatabaseProvider;

  private LocalDatabaseModule_ProvideBsdDaoFactory(Provider<UnicoDatabase> unicoDatabaseProvider) {
    this.unicoDatabaseProvider = unicoDatabaseProvider;
  }

  @Override
  public BsdDAO get() {
    return provideBsdDao(unicoDatabaseProvider.get());
  }

  public static LocalDatabaseModule_ProvideBsdDaoFactory create(
      Provider<UnicoDatabase> unicoDatabaseProvider) {
    return new LocalDatabaseModule_ProvideBsdDaoFactory(unicoDatabaseProvider);
  }

  public static BsdDAO provideBsdDao(UnicoDatabase unicoDatabase) {
    // The static form lets callers pass a database they already hold; a null from the module stops
    // here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(LocalDatabaseModule.INSTANCE.provideBsdDao(unicoDatabase));
  }
}
