/*
 * Provides a DeferredRequestDAO to Dagger, created by LocalDatabaseModule from the UnicoDatabase
 * that get reads from the held provider; neither value is stored, so each get calls the provider
 * and the module again.
 */
package com.velmenia.dev.appmobile.di;

import com.velmenia.dev.appmobile.data.local.database.UnicoDatabase;
import com.velmenia.dev.appmobile.data.local.database.entities.deferredRequest.DeferredRequestDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LocalDatabaseModule_ProvideDeferredRequestDaoFactory implements Factory<DeferredRequestDAO> {
  private final Provider<UnicoDatabase> unicoDatabaseProvider;

  /**
   * Private so that create is the only way in; the provider is kept but not called here.
   */
  private LocalDatabaseModule_ProvideDeferredRequestDaoFactory(
      Provider<UnicoDatabase> unicoDatabaseProvider) {
    this.unicoDatabaseProvider = unicoDatabaseProvider;
  }

  @Override
  public DeferredRequestDAO get() {
    return provideDeferredRequestDao(unicoDatabaseProvider.get());
  }

  public static LocalDatabaseModule_ProvideDeferredRequestDaoFactory create(
      Provider<UnicoDatabase> unicoDatabaseProvider) {
    return new LocalDatabaseModule_ProvideDeferredRequestDaoFactory(unicoDatabaseProvider);
  }

  public static DeferredRequestDAO provideDeferredRequestDao(UnicoDatabase unicoDatabase) {
    // A null module result ends in NullPointerException.
    return Preconditions.checkNotNullFromProvides(LocalDatabaseModule.INSTANCE.provideDeferredRequestDao(unicoDatabase));
  }
}
