/*
 * Declares the method a dependency component implements to inject a SmallPicturesDialog.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.smallPicturesDialog;

public interface SmallPicturesDialog_GeneratedInjector {
  void injectSmallPicturesDialog(SmallPicturesDialog smallPicturesDialog);
}
