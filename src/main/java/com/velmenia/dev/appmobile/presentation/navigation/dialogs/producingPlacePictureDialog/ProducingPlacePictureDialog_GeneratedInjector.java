/*
 * Declares the method through which Hilt injects the fields of ProducingPlacePictureDialog.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.producingPlacePictureDialog;

public interface ProducingPlacePictureDialog_GeneratedInjector {
  void injectProducingPlacePictureDialog(ProducingPlacePictureDialog producingPlacePictureDialog);
}
