/*
 * Stores the search view-model's class name for the key-set entry, together with a static field
 * declared with that view-model type.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.addStepDialog;

public final class SearchProducingPlacePanelViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.velmenia.dev.appmobile.presentation.navigation.dialogs.addStepDialog.SearchProducingPlacePanelViewModel";

  static SearchProducingPlacePanelViewModel keepFieldType;
}
