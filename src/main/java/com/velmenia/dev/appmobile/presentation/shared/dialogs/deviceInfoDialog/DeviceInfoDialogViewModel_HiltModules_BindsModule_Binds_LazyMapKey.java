/*
 * Holds the class name as a string, which lets the view-model map be keyed without loading the
 * class, plus an unused field of that type.
 */
package com.velmenia.dev.appmobile.presentation.shared.dialogs.deviceInfoDialog;

@SuppressWarnings("deprecation")
public final class DeviceInfoDialogViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @SuppressWarnings("unused")
  static DeviceInfoDialogViewModel keepFieldType;

  public static String lazyClassKeyName = "com.velmenia.dev.appmobile.presentation.shared.dialogs.deviceInfoDialog.DeviceInfoDialogViewModel";
}
