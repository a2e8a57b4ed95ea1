/*
 * Exposes KeyModule.provide as a stateless Dagger Factory of Boolean. create always returns the
 * single instance held by InstanceHolder, and get delegates to the static provide, which returns
 * true.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.pdfDialog;

import dagger.internal.Factory;

public final class PdfDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PdfDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PdfDialogViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final PdfDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PdfDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
