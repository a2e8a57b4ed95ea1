/*
 * Holds the view model's full class name as its lazy map key, so moving or renaming the class must
 * update this string.
 */
package com.velmenia.dev.appmobile.presentation.home.dialogs.flashCode;

public final class FlashCodeDialogViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.velmenia.dev.appmobile.presentation.home.dialogs.flashCode.FlashCodeDialogViewModel";

  static FlashCodeDialogViewModel keepFieldType;
}
