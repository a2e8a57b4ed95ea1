/*
 * Declares the method that a Hilt component implements to inject dependencies into a BsdDialog.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.bsdProducingPlaceDialog;

public interface BsdDialog_GeneratedInjector {
  void injectBsdDialog(BsdDialog bsdDialog);
}
