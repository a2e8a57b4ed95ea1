/*
 * Holds the key-set entry's class name as a string, so it can be keyed without loading the class,
 * plus an unused field of that type.
 */
package com.velmenia.dev.appmobile.presentation.shared.dialogs.deviceInfoDialog;

@SuppressWarnings("deprecation")
public final class DeviceInfoDialogViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @SuppressWarnings("unused")
  static DeviceInfoDialogViewModel keepFieldType;

  public static String lazyClassKeyName = "com.velmenia.dev.appmobile.presentation.shared.dialogs.deviceInfoDialog.DeviceInfoDialogViewModel";
}
