/*
 * Adapts KeyModule.provide to a Dagger Factory of Boolean, with a single shared instance returned
 * by create.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.bsdProducingPlaceDialog;

import dagger.internal.Factory;

public final class BsdDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Every call returns the same object, because the factory holds no state.
   */
  public static BsdDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BsdDialogViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * This nested holder is loaded only on first access, so the single instance is created once,
   * lazily, without explicit locking.
   */
  private static final class InstanceHolder {
    static final BsdDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BsdDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
