/*
 * Declares the method a dependency component implements to inject a ScannerDialog.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.scannerDialog;

public interface ScannerDialog_GeneratedInjector {
  void injectScannerDialog(ScannerDialog scannerDialog);
}
