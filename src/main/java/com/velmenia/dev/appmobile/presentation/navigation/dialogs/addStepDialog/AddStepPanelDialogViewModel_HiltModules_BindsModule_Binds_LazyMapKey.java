/*
 * Holds the add-step view-model's class name as a string key, plus a static field whose declared
 * type refers to that class.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.addStepDialog;

public final class AddStepPanelDialogViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.velmenia.dev.appmobile.presentation.navigation.dialogs.addStepDialog.AddStepPanelDialogViewModel";

  static AddStepPanelDialogViewModel keepFieldType;
}
