/*
 * Exposes KeyModule's key-set entry to Dagger as a Factory of Boolean. Both get and provide
 * delegate to KeyModule.provide, so the value is always true.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.onBoardWeighingDialog;

import dagger.internal.Factory;

public final class OnBoardWeighingPanelDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OnBoardWeighingPanelDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OnBoardWeighingPanelDialogViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * A holder class defers creating the single shared factory until create is first called. It
   * relies on the JVM's lazy, thread-safe class initialization.
   */
  private static final class InstanceHolder {
    static final OnBoardWeighingPanelDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OnBoardWeighingPanelDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
