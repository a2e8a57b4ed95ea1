/*
 * Declares the method that a Hilt component implements to inject dependencies into a
 * ContainerVolumeDialog.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.containerDialog;

public interface ContainerVolumeDialog_GeneratedInjector {
  void injectContainerVolumeDialog(ContainerVolumeDialog containerVolumeDialog);
}
