/*
 * Builds a DatabaseTransactionProvider from a UnicoDatabase supplied by a Dagger provider. get()
 * fetches the database and passes it to newInstance, which calls the constructor directly.
 */
package com.velmenia.dev.appmobile.data.local.database;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DatabaseTransactionProvider_Factory implements Factory<DatabaseTransactionProvider> {
  private final Provider<UnicoDatabase> databaseProvider;

  private DatabaseTransactionProvider_Factory(Provider<UnicoDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DatabaseTransactionProvider get() {
    // The provider is asked on every call, so each call builds a new DatabaseTransactionProvider
    // around whatever database the provider returns.
    return newInstance(databaseProvider.get());
  }

  public static DatabaseTransactionProvider_Factory create(
      Provider<UnicoDatabase> databaseProvider) {
    return new DatabaseTransactionProvider_Factory(databaseProvider);
  }

  public static DatabaseTransactionProvider newInstance(UnicoDatabase database) {
    return new DatabaseTransactionProvider(database);
  }
}
