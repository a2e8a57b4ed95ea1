/*
 * Supplies KeyModule's constant to Dagger through one shared factory object that is created on
 * demand.
 */
package com.velmenia.dev.appmobile.viewModels;

import dagger.internal.Factory;

public final class SelectActivityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive result to satisfy Factory<Boolean>.
    return provide();
  }

  public static SelectActivityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is initialized on the first call, so the single instance is built once.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SelectActivityViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final SelectActivityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SelectActivityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
