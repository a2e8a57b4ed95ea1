/*
 * Declares the hook through which the component injects fields into a CreateContainerDialog.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.createContainerDialog;

public interface CreateContainerDialog_GeneratedInjector {
  void injectCreateContainerDialog(CreateContainerDialog createContainerDialog);
}
