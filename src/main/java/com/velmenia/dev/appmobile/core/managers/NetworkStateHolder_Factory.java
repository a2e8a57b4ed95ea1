/*
 * Dagger factory for NetworkStateHolder, whose only dependency is an Android Context. create keeps
 * the context provider, and each get resolves a Context and constructs a new holder through
 * newInstance.
 */
package com.velmenia.dev.appmobile.core.managers;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkStateHolder_Factory implements Factory<NetworkStateHolder> {
  private final Provider<Context> contextProvider;

  private NetworkStateHolder_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkStateHolder get() {
    // The Context is fetched here rather than in create, so no Context is needed until a holder is
    // requested.
    return newInstance(contextProvider.get());
  }

  public static NetworkStateHolder_Factory create(Provider<Context> contextProvider) {
    return new NetworkStateHolder_Factory(contextProvider);
  }

  public static NetworkStateHolder newInstance(Context context) {
    return new NetworkStateHolder(context);
  }
}
