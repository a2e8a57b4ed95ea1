/*
 * Provides ContainerCreatedDAO by delegating to UnicoModule.INSTANCE. The factory keeps only the
 * database provider, reads it each time get is called, and hands the database to the module, which
 * returns the DAO.
 */
package com.velmenia.dev.appmobile.utils;

import com.velmenia.dev.appmobile.data.database.UnicoDatabase;
import com.velmenia.dev.appmobile.data.database.dao.ContainerCreatedDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UnicoModule_ProvideContainerCreatedDAOFactory implements Factory<ContainerCreatedDAO> {
  private final Provider<UnicoDatabase> unicoDatabaseProvider;

  public UnicoModule_ProvideContainerCreatedDAOFactory(
      Provider<UnicoDatabase> unicoDatabaseProvider) {
    this.unicoDatabaseProvider = unicoDatabaseProvider;
  }

  @Override
  public ContainerCreatedDAO get() {
    return provideContainerCreatedDAO(unicoDatabaseProvider.get());
  }

  public static UnicoModule_ProvideContainerCreatedDAOFactory create(
      Provider<UnicoDatabase> unicoDatabaseProvider) {
    return new UnicoModule_ProvideContainerCreatedDAOFactory(unicoDatabaseProvider);
  }

  // Null from the module is never passed on: checkNotNullFromProvides throws NullPointerException,
  // so users of this binding do not receive null from it.
  public static ContainerCreatedDAO provideContainerCreatedDAO(UnicoDatabase unicoDatabase) {
    return Preconditions.checkNotNullFromProvides(UnicoModule.INSTANCE.provideContainerCreatedDAO(unicoDatabase));
  }
}
