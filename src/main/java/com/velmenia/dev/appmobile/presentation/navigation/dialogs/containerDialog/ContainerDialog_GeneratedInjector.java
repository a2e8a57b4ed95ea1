/*
 * Declares the method that a Hilt component implements to inject dependencies into a
 * ContainerDialog.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.containerDialog;

public interface ContainerDialog_GeneratedInjector {
  void injectContainerDialog(ContainerDialog containerDialog);
}
