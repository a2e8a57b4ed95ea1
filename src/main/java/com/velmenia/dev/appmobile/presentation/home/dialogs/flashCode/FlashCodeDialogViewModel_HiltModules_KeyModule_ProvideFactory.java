/*
 * Exposes KeyModule's constant key-set entry as a Dagger factory. Both get and provide delegate to
 * KeyModule.provide, and create returns one shared, stateless instance.
 */
package com.velmenia.dev.appmobile.presentation.home.dialogs.flashCode;

import dagger.internal.Factory;

public final class FlashCodeDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FlashCodeDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FlashCodeDialogViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class defers building the singleton until create is first called, and JVM class
   * initialization builds it only once.
   */
  private static final class InstanceHolder {
    static final FlashCodeDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FlashCodeDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
