/*
 * Supplies a DepotDAO to Dagger by passing the UnicoDatabase from the stored provider to
 * LocalDatabaseModule.provideDepotDAO on every get.
 */
package com.velmenia.dev.appmobile.di;

import com.velmenia.dev.appmobile.data.local.database.UnicoDatabase;
import com.velmenia.dev.appmobile.data.local.database.entities.core.depot.DepotDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LocalDatabaseModule_ProvideDepotDAOFactory implements Factory<DepotDAO> {
  private final Provider<UnicoDatabase> unicoDatabaseProvider;

  private LocalDatabaseModule_ProvideDepotDAOFactory(Provider<UnicoDatabase> unicoDatabaseProvider) {
    this.unicoDatabaseProvider = unicoDatabaseProvider;
  }

  @Override
  public DepotDAO get() {
    // The provider is asked for the database on each call, and the module is called each time too.
    return provideDepotDAO(unicoDatabaseProvider.get());
  }

  public static LocalDatabaseModule_ProvideDepotDAOFactory create(
      Provider<UnicoDatabase> unicoDatabaseProvider) {
    return new LocalDatabaseModule_ProvideDepotDAOFactory(unicoDatabaseProvider);
  }

  public static DepotDAO provideDepotDAO(UnicoDatabase unicoDatabase) {
    // Throws NullPointerException if the module hands back null, so a null DAO never reaches an
    // injection site.
    return Preconditions.checkNotNullFromProvides(LocalDatabaseModule.INSTANCE.provideDepotDAO(unicoDatabase));
  }
}
