/*
 * Declares the method Hilt uses to inject PdfDialog's fields.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.pdfDialog;

public interface PdfDialog_GeneratedInjector {
  void injectPdfDialog(PdfDialog pdfDialog);
}
