/*
 * Declares the method a dependency component implements to inject a SuggestFillingRateDialog
 * instance.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.suggestFillingRateDialog;

public interface SuggestFillingRateDialog_GeneratedInjector {
  void injectSuggestFillingRateDialog(SuggestFillingRateDialog suggestFillingRateDialog);
}
