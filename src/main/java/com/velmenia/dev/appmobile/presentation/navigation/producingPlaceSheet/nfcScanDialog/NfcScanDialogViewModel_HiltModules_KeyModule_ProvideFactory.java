/*
 * Supplies NfcScanDialogViewModel's key-set flag, which KeyModule.provide always returns as true,
 * boxed to Boolean by get. create returns one shared factory.
 */
package com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet.nfcScanDialog;

import dagger.internal.Factory;

public final class NfcScanDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NfcScanDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NfcScanDialogViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Loaded only on the first create call, so the JVM builds the instance exactly once.
   */
  private static final class InstanceHolder {
    static final NfcScanDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NfcScanDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
