/*
 * Hands a UnicoDatabase to the Dagger graph. get() asks the stored provider for a Context and
 * passes it to provideUnicoDatabase, which delegates to UnicoModule.INSTANCE and rejects a null
 * result.
 */
package com.velmenia.dev.appmobile.utils;

import android.content.Context;

import com.velmenia.dev.appmobile.data.database.UnicoDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UnicoModule_ProvideUnicoDatabaseFactory implements Factory<UnicoDatabase> {
  /**
   * Queried again on every get() call; nothing is cached in this class.
   */
  private final Provider<Context> appContextProvider;

  public UnicoModule_ProvideUnicoDatabaseFactory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public UnicoDatabase get() {
    return provideUnicoDatabase(appContextProvider.get());
  }

  public static UnicoModule_ProvideUnicoDatabaseFactory create(Provider<Context> appContextProvider) {
    return new UnicoModule_ProvideUnicoDatabaseFactory(appContextProvider);
  }

  public static UnicoDatabase provideUnicoDatabase(Context appContext) {
    // checkNotNullFromProvides throws when the module returns null, so the failure shows up here
    // rather than at the injection site.
    return Preconditions.checkNotNullFromProvides(UnicoModule.INSTANCE.provideUnicoDatabase(appContext));
  }
}
