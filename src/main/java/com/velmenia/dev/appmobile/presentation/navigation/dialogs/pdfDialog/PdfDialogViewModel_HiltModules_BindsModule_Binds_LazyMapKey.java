/*
 * Holds the string class key for BindsModule's PdfDialogViewModel entry, and a null field of that
 * type that keeps the class referenced.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.pdfDialog;

public final class PdfDialogViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static PdfDialogViewModel keepFieldType = null;

  public static String lazyClassKeyName =
      "com.velmenia.dev.appmobile.presentation.navigation.dialogs.pdfDialog.PdfDialogViewModel";
}
