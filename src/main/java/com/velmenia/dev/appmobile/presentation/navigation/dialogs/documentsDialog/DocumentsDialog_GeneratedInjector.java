/*
 * Declares the hook through which the component injects a DocumentsDialog.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.documentsDialog;

public interface DocumentsDialog_GeneratedInjector {
  void injectDocumentsDialog(DocumentsDialog documentsDialog);
}
