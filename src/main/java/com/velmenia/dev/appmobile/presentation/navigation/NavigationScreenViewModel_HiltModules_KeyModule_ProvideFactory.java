/*
 * Exposes KeyModule.provide as a Factory<Boolean>. create always returns one shared instance held
 * in a nested holder class, and get boxes the constant true that provide returns.
 */
package com.velmenia.dev.appmobile.presentation.navigation;

import dagger.internal.Factory;

public final class NavigationScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NavigationScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NavigationScreenViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Initialised when InstanceHolder is first used, which happens on the first create call.
     */
    static final NavigationScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NavigationScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
