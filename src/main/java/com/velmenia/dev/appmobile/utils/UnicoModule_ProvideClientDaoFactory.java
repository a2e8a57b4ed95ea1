/*
 * Produces ClientDAO values from the UnicoDatabase: get pulls the database from its provider and
 * passes it to UnicoModule.INSTANCE, so the module alone decides which DAO comes back. Nothing is
 * cached here.
 */
package com.velmenia.dev.appmobile.utils;

import com.velmenia.dev.appmobile.data.database.UnicoDatabase;
import com.velmenia.dev.appmobile.data.database.dao.ClientDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UnicoModule_ProvideClientDaoFactory implements Factory<ClientDAO> {
  private final Provider<UnicoDatabase> unicoDatabaseProvider;

  public UnicoModule_ProvideClientDaoFactory(Provider<UnicoDatabase> unicoDatabaseProvider) {
    this.unicoDatabaseProvider = unicoDatabaseProvider;
  }

  @Override
  public ClientDAO get() {
    return provideClientDao(unicoDatabaseProvider.get());
  }

  public static UnicoModule_ProvideClientDaoFactory create(
      Provider<UnicoDatabase> unicoDatabaseProvider) {
    return new UnicoModule_ProvideClientDaoFactory(unicoDatabaseProvider);
  }

  // A null returned by the module is rejected with a NullPointerException through Dagger's
  // Preconditions before it reaches the caller.
  public static ClientDAO provideClientDao(UnicoDatabase unicoDatabase) {
    return Preconditions.checkNotNullFromProvides(UnicoModule.INSTANCE.provideClientDao(unicoDatabase));
  }
}
