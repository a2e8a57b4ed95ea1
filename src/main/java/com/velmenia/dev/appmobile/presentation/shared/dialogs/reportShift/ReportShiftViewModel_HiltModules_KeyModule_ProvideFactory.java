/*
 * Acts as the Dagger factory for the ReportShiftViewModel key-set entry. get and provide both
 * return the constant true from KeyModule.provide, and create always returns the same
 * InstanceHolder instance.
 */
package com.velmenia.dev.appmobile.presentation.shared.dialogs.reportShift;

import dagger.internal.Factory;

public final class ReportShiftViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ReportShiftViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ReportShiftViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ReportShiftViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReportShiftViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
