/*
 * Feeds Dagger a ContainerActionButtonDAO: the factory holds a UnicoDatabase provider, and get
 * fetches the database from it and calls the module's provideContainerActionButtonDao, doing both
 * again on each call since nothing is cached.
 */
package com.velmenia.dev.appmobile.di;

import com.velmenia.dev.appmobile.data.local.database.UnicoDatabase;
import com.velmenia.dev.appmobile.data.local.database.entities.core.containerActionButton.ContainerActionButtonDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LocalDatabaseModule_ProvideContainerActionButtonDaoFactory implements Factory<ContainerActionButtonDAO> {
  private final Provider<UnicoDatabase> unicoDatabaseProvider;

  private LocalDatabaseModule_ProvideContainerActionButtonDaoFactory(
      Provider<UnicoDatabase> unicoDatabaseProvider) {
    this.unicoDatabaseProvider = unicoDatabaseProvider;
  }

  @Override
  public ContainerActionButtonDAO get() {
    return provideContainerActionButtonDao(unicoDatabaseProvider.get());
  }

  public static LocalDatabaseModule_ProvideContainerActionButtonDaoFactory create(
      Provider<UnicoDatabase> unicoDatabaseProvider) {
    // create builds a fresh factory around the provider without calling it.
    return new LocalDatabaseModule_ProvideContainerActionButtonDaoFactory(unicoDatabaseProvider);
  }

  public static ContainerActionButtonDAO provideContainerActionButtonDao(UnicoDatabase unicoDatabase) {
    // checkNotNullFromProvides rejects a null module result with NullPointerException, so callers
    // always receive a DAO.
    return Preconditions.checkNotNullFromProvides(LocalDatabaseModule.INSTANCE.provideContainerActionButtonDao(unicoDatabase));
  }
}
