/*
 * Acts as the Dagger factory for the DeviceInfoDialogViewModel key-set entry. Both get and provide
 * return the constant true from KeyModule.provide, and create always hands back the same instance
 * from InstanceHolder.
 */
package com.velmenia.dev.appmobile.presentation.shared.dialogs.deviceInfoDialog;

import dagger.internal.Factory;

public final class DeviceInfoDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DeviceInfoDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DeviceInfoDialogViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final DeviceInfoDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeviceInfoDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
