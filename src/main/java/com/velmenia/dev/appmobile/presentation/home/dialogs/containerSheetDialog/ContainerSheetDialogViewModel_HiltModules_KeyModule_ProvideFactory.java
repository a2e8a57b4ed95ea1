/*
 * Exposes KeyModule's constant true to Dagger as a Factory<Boolean>. get() and provide() both
 * delegate to KeyModule.provide(). create() returns a single shared instance held in a nested
 * class.
 */
package com.velmenia.dev.appmobile.presentation.home.dialogs.containerSheetDialog;

import dagger.internal.Factory;

public final class ContainerSheetDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ContainerSheetDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ContainerSheetDialogViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested class defers building the instance until create() first touches it, and the same
   * object is returned afterwards.
   */
  private static final class InstanceHolder {
    static final ContainerSheetDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ContainerSheetDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
