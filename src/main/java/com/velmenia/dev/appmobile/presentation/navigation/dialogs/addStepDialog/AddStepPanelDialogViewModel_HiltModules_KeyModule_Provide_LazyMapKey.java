/*
 * Keeps the add-step view-model's class name as the key-set entry's key, with a static field typed
 * to that class.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.addStepDialog;

public final class AddStepPanelDialogViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.velmenia.dev.appmobile.presentation.navigation.dialogs.addStepDialog.AddStepPanelDialogViewModel";

  static AddStepPanelDialogViewModel keepFieldType;
}
