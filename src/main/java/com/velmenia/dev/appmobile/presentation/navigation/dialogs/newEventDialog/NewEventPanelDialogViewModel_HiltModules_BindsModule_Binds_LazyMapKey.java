/*
 * Holds the view model's fully qualified class name as the lazy map key string for BindsModule's
 * binding. It also has a field typed to that class so the type stays referenced.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.newEventDialog;

public final class NewEventPanelDialogViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static NewEventPanelDialogViewModel keepFieldType;

  public static String lazyClassKeyName = "com.velmenia.dev.appmobile.presentation.navigation.dialogs.newEventDialog.NewEventPanelDialogViewModel";
}
