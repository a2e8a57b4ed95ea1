/*
 * Exposes KeyModule.provide() as a Dagger Factory<Boolean> backed by a single shared instance.
 */
package com.velmenia.dev.appmobile.viewModels;

import dagger.internal.Factory;

public final class SelectNameActivityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the constant.
    return provide();
  }

  public static SelectNameActivityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the same object every time; the nested holder delays its creation until this first
    // call.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SelectNameActivityViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final SelectNameActivityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SelectNameActivityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
