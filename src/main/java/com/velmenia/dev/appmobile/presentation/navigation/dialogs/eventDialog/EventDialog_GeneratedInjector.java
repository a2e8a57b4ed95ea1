/*
 * Declares the hook through which the component injects an EventDialog.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.eventDialog;

public interface EventDialog_GeneratedInjector {
  void injectEventDialog(EventDialog eventDialog);
}
