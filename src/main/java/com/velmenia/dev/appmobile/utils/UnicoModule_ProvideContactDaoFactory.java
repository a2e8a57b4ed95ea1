/*
 * Turns a UnicoDatabase provider into a ContactDAO factory. Every get call resolves the database
 * afresh and delegates to UnicoModule.INSTANCE, and the factory keeps no DAO of its own between
 * calls.
 */
package com.velmenia.dev.appmobile.utils;

import com.velmenia.dev.appmobile.data.database.UnicoDatabase;
import com.velmenia.dev.appmobile.data.database.dao.ContactDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UnicoModule_ProvideContactDaoFactory implements Factory<ContactDAO> {
  private final Provider<UnicoDatabase> unicoDatabaseProvider;

  public UnicoModule_ProvideContactDaoFactory(Provider<UnicoDatabase> unicoDatabaseProvider) {
    this.unicoDatabaseProvider = unicoDatabaseProvider;
  }

  @Override
  public ContactDAO get() {
    return provideContactDao(unicoDatabaseProvider.get());
  }

  public static UnicoModule_ProvideContactDaoFactory create(
      Provider<UnicoDatabase> unicoDatabaseProvider) {
    return new UnicoModule_ProvideContactDaoFactory(unicoDatabaseProvider);
  }

  // Static, so wiring code can reach the module without a factory instance; a null DAO from the
  // module raises NullPointerException here.
  public static ContactDAO provideContactDao(UnicoDatabase unicoDatabase) {
    return Preconditions.checkNotNullFromProvides(UnicoModule.INSTANCE.provideContactDao(unicoDatabase));
  }
}
