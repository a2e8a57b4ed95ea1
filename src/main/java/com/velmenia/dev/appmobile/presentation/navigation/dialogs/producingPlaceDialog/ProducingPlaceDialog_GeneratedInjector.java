/*
 * Declares the method Hilt uses to inject ProducingPlaceDialog's fields.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.producingPlaceDialog;

public interface ProducingPlaceDialog_GeneratedInjector {
  void injectProducingPlaceDialog(ProducingPlaceDialog producingPlaceDialog);
}
