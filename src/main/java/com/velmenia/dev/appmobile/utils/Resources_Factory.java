/*
 * Creates the Resources helper from an Android Context obtained through a provider. get() reads
 * the provider on each call, and newInstance() passes the context straight to the constructor.
 */
package com.velmenia.dev.appmobile.utils;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class Resources_Factory implements Factory<Resources> {
  private final Provider<Context> contextProvider;

  private Resources_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Resources get() {
    // A new Resources object is built on every get() call; this factory caches nothing.
    return newInstance(contextProvider.get());
  }

  public static Resources_Factory create(Provider<Context> contextProvider) {
    return new Resources_Factory(contextProvider);
  }

  public static Resources newInstance(Context context) {
    return new Resources(context);
  }
}
