/*
 * Wraps KeyModule.provide as a Dagger Factory of Boolean. The factory has no state, so create
 * hands out one shared instance that the InstanceHolder class builds when first used, and both get
 * and the static provide return KeyModule's constant true.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.outletRealisedDialog;

import dagger.internal.Factory;

public final class OutletRealisedDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OutletRealisedDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OutletRealisedDialogViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final OutletRealisedDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OutletRealisedDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
