/*
 * Resolves a ContainerRealisedDAO for Dagger: get asks the stored provider for the UnicoDatabase
 * and passes it to the module without keeping either result, so every call repeats the work.
 */
package com.velmenia.dev.appmobile.di;

import com.velmenia.dev.appmobile.data.local.database.UnicoDatabase;
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.containerRealised.ContainerRealisedDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LocalDatabaseModule_ProvideContainerRealisedDaoFactory implements Factory<ContainerRealisedDAO> {
  private final Provider<UnicoDatabase> unicoDatabaseProvider;

  private LocalDatabaseModule_ProvideContainerRealisedDaoFactory(
      Provider<UnicoDatabase> unicoDatabaseProvider) {
    this.unicoDatabaseProvider = unicoDatabaseProvider;
  }

  @Override
  public ContainerRealisedDAO get() {
    return provideContainerRealisedDao(unicoDatabaseProvider.get());
  }

  public static LocalDatabaseModule_ProvideContainerRealisedDaoFactory create(
      Provider<UnicoDatabase> unicoDatabaseProvider) {
    // Each create wraps the provider in a new factory; nothing is fetched yet.
    return new LocalDatabaseModule_ProvideContainerRealisedDaoFactory(unicoDatabaseProvider);
  }

  public static ContainerRealisedDAO provideContainerRealisedDao(UnicoDatabase unicoDatabase) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so a null
    // DAO is never handed out.
    return Preconditions.checkNotNullFromProvides(LocalDatabaseModule.INSTANCE.provideContainerRealisedDao(unicoDatabase));
  }
}
