/*
 * Holds the class name that stands in for the KeyModule map key, next to a field typed with
 * NfcScanDialogViewModel.
 */
package com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet.nfcScanDialog;

public final class NfcScanDialogViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static NfcScanDialogViewModel keepFieldType;

  public static String lazyClassKeyName = "com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet.nfcScanDialog.NfcScanDialogViewModel";
}
