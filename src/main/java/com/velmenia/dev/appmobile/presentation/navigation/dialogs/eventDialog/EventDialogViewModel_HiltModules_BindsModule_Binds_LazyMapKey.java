/*
 * Holds the class-name key for the BindsModule map entry, with a field typed to
 * EventDialogViewModel.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.eventDialog;

public final class EventDialogViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static EventDialogViewModel keepFieldType;

  public static String lazyClassKeyName = "com.velmenia.dev.appmobile.presentation.navigation.dialogs.eventDialog.EventDialogViewModel";
}
