/*
 * Declares the hook through which the component injects an EventDefinitionListDialog.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.eventDefinitionListDialog;

public interface EventDefinitionListDialog_GeneratedInjector {
  void injectEventDefinitionListDialog(EventDefinitionListDialog eventDefinitionListDialog);
}
