/*
 * Supplies KeyModule's key-set entry with the view model's class name as a string key, plus a
 * typed null field that keeps the class referenced.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.outletRealisedDialog;

public final class OutletRealisedDialogViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static OutletRealisedDialogViewModel keepFieldType = null;

  public static String lazyClassKeyName =
      "com.velmenia.dev.appmobile.presentation.navigation.dialogs.outletRealisedDialog.OutletRealisedDialogViewModel";
}
