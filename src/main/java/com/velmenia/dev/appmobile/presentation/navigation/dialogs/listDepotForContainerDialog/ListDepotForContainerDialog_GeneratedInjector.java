/*
 * Declares one method that supplies a ListDepotForContainerDialog with its injected dependencies,
 * for a component to implement.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.listDepotForContainerDialog;

public interface ListDepotForContainerDialog_GeneratedInjector {
  void injectListDepotForContainerDialog(ListDepotForContainerDialog listDepotForContainerDialog);
}
