/*
 * Holds the class-name key for the KeyModule set entry, with a field typed to
 * EventDialogViewModel.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.eventDialog;

public final class EventDialogViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static EventDialogViewModel keepFieldType;

  public static String lazyClassKeyName = "com.velmenia.dev.appmobile.presentation.navigation.dialogs.eventDialog.EventDialogViewModel";
}
