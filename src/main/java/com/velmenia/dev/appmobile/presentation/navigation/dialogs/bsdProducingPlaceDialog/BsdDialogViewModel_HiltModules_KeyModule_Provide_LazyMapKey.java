/*
 * Holds the class-name string for the lazy map key of the KeyModule entry, plus a static field
 * typed as BsdDialogViewModel that references that class.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.bsdProducingPlaceDialog;

public final class BsdDialogViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static BsdDialogViewModel keepFieldType;

  public static String lazyClassKeyName = "com.velmenia.dev.appmobile.presentation.navigation.dialogs.bsdProducingPlaceDialog.BsdDialogViewModel";
}
