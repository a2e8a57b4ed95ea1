/*
 * Hands Dagger a BreakRealisedDao built from the UnicoDatabase: get pulls the database from the
 * stored provider and passes it to the module's provideBreakDao, repeating both steps on every
 * call because nothing is cached here.
 */
package com.velmenia.dev.appmobile.di;

import com.velmenia.dev.appmobile.data.local.database.UnicoDatabase;
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.breakRealised.BreakRealisedDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LocalDatabaseModule_ProvideBreakDaoFactory implements Factory<BreakRealisedDao> {
  private final Provider<UnicoDatabase> unicoDatabaseProvider;

  private LocalDatabaseModule_ProvideBreakDaoFactory(Provider<UnicoDatabase> unicoDatabaseProvider) {
    this.unicoDatabaseProvider = unicoDatabaseProvider;
  }

  @Override
  public BreakRealisedDao get() {
    return provideBreakDao(unicoDatabaseProvider.get());
  }

  public static LocalDatabaseModule_ProvideBreakDaoFactory create(
      Provider<UnicoDatabase> unicoDatabaseProvider) {
    // create only wraps the provider; the database is not requested until the first get.
    return new LocalDatabaseModule_ProvideBreakDaoFactory(unicoDatabaseProvider);
  }

  public static BreakRealisedDao provideBreakDao(UnicoDatabase unicoDatabase) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(LocalDatabaseModule.INSTANCE.provideBreakDao(unicoDatabase));
  }
}
