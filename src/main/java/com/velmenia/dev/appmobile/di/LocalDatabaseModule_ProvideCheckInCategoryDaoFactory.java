/*
 * Gives Dagger a CheckInCategoryEntityDAO: get takes the database from the provider and calls the
 * module's provideCheckInCategoryDao, and this class caches neither value.
 */
package com.velmenia.dev.appmobile.di;

import com.velmenia.dev.appmobile.data.local.database.UnicoDatabase;
import com.velmenia.dev.appmobile.data.local.database.entities.checkIn.checkInCategory.CheckInCategoryEntityDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LocalDatabaseModule_ProvideCheckInCategoryDaoFactory implements Factory<CheckInCategoryEntityDAO> {
  private final Provider<UnicoDatabase> unicoDatabaseProvider;

  private LocalDatabaseModule_ProvideCheckInCategoryDaoFactory(
      Provider<UnicoDatabase> unicoDatabaseProvider) {
    this.unicoDatabaseProvider = unicoDatabaseProvider;
  }

  @Override
  public CheckInCategoryEntityDAO get() {
    // The provider is queried on every get, so whether the same database comes back depends on how
    // UnicoDatabase is bound.
    return provideCheckInCategoryDao(unicoDatabaseProvider.get());
  }

  public static LocalDatabaseModule_ProvideCheckInCategoryDaoFactory create(
      Provider<UnicoDatabase> unicoDatabaseProvider) {
    return new LocalDatabaseModule_ProvideCheckInCategoryDaoFactory(unicoDatabaseProvider);
  }

  public static CheckInCategoryEntityDAO provideCheckInCategoryDao(UnicoDatabase unicoDatabase) {
    // Fails with NullPointerException when the module yields null, so no null DAO is handed out.
    return Preconditions.checkNotNullFromProvides(LocalDatabaseModule.INSTANCE.provideCheckInCategoryDao(unicoDatabase));
  }
}
