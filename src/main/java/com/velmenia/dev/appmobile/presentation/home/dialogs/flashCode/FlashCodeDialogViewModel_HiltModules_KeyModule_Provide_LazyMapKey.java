/*
 * Repeats the view model's full class name as the lazy key for KeyModule, and it must equal the
 * BindsModule key string.
 */
package com.velmenia.dev.appmobile.presentation.home.dialogs.flashCode;

public final class FlashCodeDialogViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.velmenia.dev.appmobile.presentation.home.dialogs.flashCode.FlashCodeDialogViewModel";

  static FlashCodeDialogViewModel keepFieldType;
}
