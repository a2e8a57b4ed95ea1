/*
 * Supplies a ContainerDAO to Dagger, obtained from LocalDatabaseModule with the UnicoDatabase that
 * get pulls from the stored provider on each call.
 */
package com.velmenia.dev.appmobile.di;

import com.velmenia.dev.appmobile.data.local.database.UnicoDatabase;
import com.velmenia.dev.appmobile.data.local.database.entities.core.container.container.ContainerDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LocalDatabaseModule_ProvideContainerDaoFactory implements Factory<ContainerDAO> {
  private final Provider<UnicoDatabase> unicoDatabaseProvider;

  private LocalDatabaseModule_ProvideContainerDaoFactory(
      Provider<UnicoDatabase> unicoDatabaseProvider) {
    this.unicoDatabaseProvider = unicoDatabaseProvider;
  }

  @Override
  public ContainerDAO get() {
    // The database lookup and the module call both run on every get; this factory reuses no DAO
    // between calls.
    return provideContainerDao(unicoDatabaseProvider.get());
  }

  public static LocalDatabaseModule_ProvideContainerDaoFactory create(
      Provider<UnicoDatabase> unicoDatabaseProvider) {
    return new LocalDatabaseModule_ProvideContainerDaoFactory(unicoDatabaseProvider);
  }

  public static ContainerDAO provideContainerDao(UnicoDatabase unicoDatabase) {
    // Throws NullPointerException if the module returns null, so injection sites never receive a
    // null DAO.
    return Preconditions.checkNotNullFromProvides(LocalDatabaseModule.INSTANCE.provideContainerDao(unicoDatabase));
  }
}
