/*
 * Gives Dagger a ContainerDefinitionDAO by handing the UnicoDatabase from the held provider to
 * LocalDatabaseModule.provideContainerDefinitionDao; get repeats this per call, and the static
 * method serves code that already holds a database.
 */
package com.velmenia.dev.appmobile.di;

import com.velmenia.dev.appmobile.data.local.database.UnicoDatabase;
import com.velmenia.dev.appmobile.data.local.database.entities.core.container.containerDefinition.ContainerDefinitionDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LocalDatabaseModule_ProvideContainerDefinitionDaoFactory implements Factory<ContainerDefinitionDAO> {
  private final Provider<UnicoDatabase> unicoDatabaseProvider;

  /**
   * Instances come only from create, and building one does not request the database.
   */
  private LocalDatabaseModule_ProvideContainerDefinitionDaoFactory(
      Provider<UnicoDatabase> unicoDatabaseProvider) {
    this.unicoDatabaseProvider = unicoDatabaseProvider;
  }

  @Override
  public ContainerDefinitionDAO get() {
    return provideContainerDefinitionDao(unicoDatabaseProvider.get());
  }

  public static LocalDatabaseModule_ProvideContainerDefinitionDaoFactory create(
      Provider<UnicoDatabase> unicoDatabaseProvider) {
    return new LocalDatabaseModule_ProvideContainerDefinitionDaoFactory(unicoDatabaseProvider);
  }

  public static ContainerDefinitionDAO provideContainerDefinitionDao(
      UnicoDatabase unicoDatabase) {
    // A null DAO from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(LocalDatabaseModule.INSTANCE.provideContainerDefinitionDao(unicoDatabase));
  }
}
