/*
 * Resolves a CheckInAnswerEntityDAO for Dagger by reading the UnicoDatabase from the injected
 * provider and passing it to LocalDatabaseModule.provideCheckInAnswerDao; the factory keeps only
 * that provider, so each get repeats the lookup and the module call.
 */
package com.velmenia.dev.appmobile.di;

import com.velmenia.dev.appmobile.data.local.database.UnicoDatabase;
import com.velmenia.dev.appmobile.data.local.database.entities.checkIn.checkInCategory.checkInField.checkInAnswers.CheckInAnswerEntityDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LocalDatabaseModule_ProvideCheckInAnswerDaoFactory implements Factory<CheckInAnswerEntityDAO> {
  private final Provider<UnicoDatabase> unicoDatabaseProvider;

  /**
   * Private, so instances come only from create, which stores the provider without calling it.
   */
  private LocalDatabaseModule_ProvideCheckInAnswerDaoFactory(
      Provider<UnicoDatabase> unicoDatabaseProvider) {
    this.unicoDatabaseProvider = unicoDatabaseProvider;
  }

  @Override
  public CheckInAnswerEntityDAO get() {
    return provideCheckInAnswerDao(unicoDatabaseProvider.get());
  }

  public static LocalDatabaseModule_ProvideCheckInAnswerDaoFactory create(
      Provider<UnicoDatabase> unicoDatabaseProvider) {
    return new LocalDatabaseModule_ProvideCheckInAnswerDaoFactory(unicoDatabaseProvider);
  }

  public static CheckInAnswerEntityDAO provideCheckInAnswerDao(UnicoDatabase unicoDatabase) {
    // A null DAO from the module raises NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(LocalDatabaseModule.INSTANCE.provideCheckInAnswerDao(unicoDatabase));
  }
}
