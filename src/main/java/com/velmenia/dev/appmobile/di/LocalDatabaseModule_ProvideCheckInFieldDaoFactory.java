/*
 * Turns the injected UnicoDatabase provider into a CheckInFieldEntityDAO: get reads the database
 * and hands it to the module's provideCheckInFieldDao, and the static method can be called with a
 * database already in hand.
 */
package com.velmenia.dev.appmobile.di;

import com.velmenia.dev.appmobile.data.local.database.UnicoDatabase;
import com.velmenia.dev.appmobile.data.local.database.entities.checkIn.checkInCategory.checkInField.CheckInFieldEntityDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LocalDatabaseModule_ProvideCheckInFieldDaoFactory implements Factory<CheckInFieldEntityDAO> {
  private final Provider<UnicoDatabase> unicoDatabaseProvider;

  private LocalDatabaseModule_ProvideCheckInFieldDaoFactory(
      Provider<UnicoDatabase> unicoDatabaseProvider) {
    this.unicoDatabaseProvider = unicoDatabaseProvider;
  }

  @Override
  public CheckInFieldEntityDAO get() {
    // No result is kept, so every get calls both the provider and the module again.
    return provideCheckInFieldDao(unicoDatabaseProvider.get());
  }

  public static LocalDatabaseModule_ProvideCheckInFieldDaoFactory create(
      Provider<UnicoDatabase> unicoDatabaseProvider) {
    return new LocalDatabaseModule_ProvideCheckInFieldDaoFactory(unicoDatabaseProvider);
  }

  public static CheckInFieldEntityDAO provideCheckInFieldDao(UnicoDatabase unicoDatabase) {
    // A null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(LocalDatabaseModule.INSTANCE.provideCheckInFieldDao(unicoDatabase));
  }
}
