/*
 * Supplies a CheckInEntityDao to Dagger, built by LocalDatabaseModule from the UnicoDatabase that
 * get reads from the stored provider on each call.
 */
package com.velmenia.dev.appmobile.di;

import com.velmenia.dev.appmobile.data.local.database.UnicoDatabase;
import com.velmenia.dev.appmobile.data.local.database.entities.checkIn.CheckInEntityDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LocalDatabaseModule_ProvideCheckInDaoFactory implements Factory<CheckInEntityDao> {
  private final Provider<UnicoDatabase> unicoDatabaseProvider;

  private LocalDatabaseModule_ProvideCheckInDaoFactory(
      Provider<UnicoDatabase> unicoDatabaseProvider) {
    this.unicoDatabaseProvider = unicoDatabaseProvider;
  }

  @Override
  public CheckInEntityDao get() {
    return provideCheckInDao(unicoDatabaseProvider.get());
  }

  public static LocalDatabaseModule_ProvideCheckInDaoFactory create(
      Provider<UnicoDatabase> unicoDatabaseProvider) {
    // Each create returns a new factory around the given provider; the database is not requested
    // until get runs.
    return new LocalDatabaseModule_ProvideCheckInDaoFactory(unicoDatabaseProvider);
  }

  public static CheckInEntityDao provideCheckInDao(UnicoDatabase unicoDatabase) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(LocalDatabaseModule.INSTANCE.provideCheckInDao(unicoDatabase));
  }
}
