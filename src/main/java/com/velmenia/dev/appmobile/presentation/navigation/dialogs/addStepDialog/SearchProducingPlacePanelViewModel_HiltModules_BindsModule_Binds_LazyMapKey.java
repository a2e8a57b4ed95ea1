/*
 * Stores the search view-model's fully qualified class name as a key string, alongside a static
 * field declared with that view-model type.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.addStepDialog;

public final class SearchProducingPlacePanelViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.velmenia.dev.appmobile.presentation.navigation.dialogs.addStepDialog.SearchProducingPlacePanelViewModel";

  static SearchProducingPlacePanelViewModel keepFieldType;
}
