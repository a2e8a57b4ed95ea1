/*
 * Declares one hook that injects dependencies into a given ConfirmDialog.
 */
package com.velmenia.dev.appmobile.presentation.shared.dialogs;

public interface ConfirmDialog_GeneratedInjector {
  void injectConfirmDialog(ConfirmDialog confirmDialog);
}
