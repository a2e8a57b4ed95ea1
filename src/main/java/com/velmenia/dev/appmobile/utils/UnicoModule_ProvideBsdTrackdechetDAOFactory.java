/*
 * Wraps UnicoModule's provideBsdTrackdechetDAO as a Factory for BsdTrackDechetDAO. create stores
 * the UnicoDatabase provider, and get resolves the database and forwards it to
 * UnicoModule.INSTANCE, with no caching between calls.
 */
package com.velmenia.dev.appmobile.utils;

import com.velmenia.dev.appmobile.data.database.UnicoDatabase;
import com.velmenia.dev.appmobile.data.database.dao.BsdTrackDechetDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UnicoModule_ProvideBsdTrackdechetDAOFactory implements Factory<BsdTrackDechetDAO> {
  private final Provider<UnicoDatabase> unicoDatabaseProvider;

  public UnicoModule_ProvideBsdTrackdechetDAOFactory(
      Provider<UnicoDatabase> unicoDatabaseProvider) {
    this.unicoDatabaseProvider = unicoDatabaseProvider;
  }

  @Override
  public BsdTrackDechetDAO get() {
    return provideBsdTrackdechetDAO(unicoDatabaseProvider.get());
  }

  public static UnicoModule_ProvideBsdTrackdechetDAOFactory create(
      Provider<UnicoDatabase> unicoDatabaseProvider) {
    return new UnicoModule_ProvideBsdTrackdechetDAOFactory(unicoDatabaseProvider);
  }

  // Can also be called directly with a ready database; the Preconditions check turns a null result
  // from the module into a NullPointerException at this point.
  public static BsdTrackDechetDAO provideBsdTrackdechetDAO(UnicoDatabase unicoDatabase) {
    return Preconditions.checkNotNullFromProvides(UnicoModule.INSTANCE.provideBsdTrackdechetDAO(unicoDatabase));
  }
}
