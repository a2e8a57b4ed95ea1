/*
 * Wraps NavigationActivityViewModel's KeyModule.provide() as a Factory<Boolean>. create() hands
 * out the single InstanceHolder instance, which is built lazily when the holder class is first
 * used.
 */
package com.velmenia.dev.appmobile.viewModels;

import dagger.internal.Factory;

public final class NavigationActivityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NavigationActivityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Never allocates; every caller gets the same object.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NavigationActivityViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final NavigationActivityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NavigationActivityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
