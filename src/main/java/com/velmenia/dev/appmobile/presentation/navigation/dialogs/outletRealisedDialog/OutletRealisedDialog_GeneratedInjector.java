/*
 * Declares the entry point through which Hilt injects OutletRealisedDialog's members.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.outletRealisedDialog;

public interface OutletRealisedDialog_GeneratedInjector {
  void injectOutletRealisedDialog(OutletRealisedDialog outletRealisedDialog);
}
