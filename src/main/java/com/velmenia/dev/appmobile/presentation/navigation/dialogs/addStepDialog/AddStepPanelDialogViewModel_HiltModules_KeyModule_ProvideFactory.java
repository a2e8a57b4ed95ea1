/*
 * Supplies the constant true for the add-step view-model's key-set entry through one shared
 * factory object.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.addStepDialog;

import dagger.internal.Factory;

public final class AddStepPanelDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AddStepPanelDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AddStepPanelDialogViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this nested class once, on the first create() call, so every call returns
   * the same instance.
   */
  private static final class InstanceHolder {
    static final AddStepPanelDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddStepPanelDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
