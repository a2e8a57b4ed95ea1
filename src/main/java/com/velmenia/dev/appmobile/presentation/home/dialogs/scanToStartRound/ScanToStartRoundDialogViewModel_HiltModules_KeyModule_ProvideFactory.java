/*
 * Wraps KeyModule's key-set entry as a Dagger factory. Both get and provide forward to
 * KeyModule.provide, and create hands out a single shared instance because the factory keeps no
 * state.
 */
package com.velmenia.dev.appmobile.presentation.home.dialogs.scanToStartRound;

import dagger.internal.Factory;

public final class ScanToStartRoundDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ScanToStartRoundDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ScanToStartRoundDialogViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The singleton is created on first use of create, and class initialization guarantees it is
   * built once.
   */
  private static final class InstanceHolder {
    static final ScanToStartRoundDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ScanToStartRoundDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
