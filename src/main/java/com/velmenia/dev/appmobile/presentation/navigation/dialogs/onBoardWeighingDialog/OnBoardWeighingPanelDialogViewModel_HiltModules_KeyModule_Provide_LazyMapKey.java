/*
 * Holds the view model's fully qualified class name, used as the lazy map key string for
 * KeyModule's entry. It also has a field typed to the class so that type stays referenced.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.onBoardWeighingDialog;

public final class OnBoardWeighingPanelDialogViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static OnBoardWeighingPanelDialogViewModel keepFieldType;

  public static String lazyClassKeyName = "com.velmenia.dev.appmobile.presentation.navigation.dialogs.onBoardWeighingDialog.OnBoardWeighingPanelDialogViewModel";
}
