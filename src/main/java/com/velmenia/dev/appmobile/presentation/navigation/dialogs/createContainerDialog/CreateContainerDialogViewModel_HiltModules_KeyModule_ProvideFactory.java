/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean. Both get and the static provide
 * delegate to the module and return its constant.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.createContainerDialog;

import dagger.internal.Factory;

public final class CreateContainerDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns one shared instance, which the holder class creates on first access because the
   * factory has no state.
   */
  public static CreateContainerDialogViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CreateContainerDialogViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final CreateContainerDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CreateContainerDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
