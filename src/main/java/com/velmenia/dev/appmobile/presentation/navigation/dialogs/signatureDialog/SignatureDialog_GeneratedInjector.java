/*
 * Declares the method a dependency component implements to inject a SignatureDialog.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.signatureDialog;

public interface SignatureDialog_GeneratedInjector {
  void injectSignatureDialog(SignatureDialog signatureDialog);
}
