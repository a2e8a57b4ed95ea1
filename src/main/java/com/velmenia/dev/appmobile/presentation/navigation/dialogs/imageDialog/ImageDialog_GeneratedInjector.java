/*
 * Declares one method that supplies an ImageDialog with its injected dependencies.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.imageDialog;

public interface ImageDialog_GeneratedInjector {
  void injectImageDialog(ImageDialog imageDialog);
}
