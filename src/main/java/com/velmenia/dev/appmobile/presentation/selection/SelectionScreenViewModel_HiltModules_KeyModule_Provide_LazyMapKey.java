/*
 * Supplies the view model's fully qualified class name as a string map key; the typed field keeps
 * the class itself referenced from code.
 */
package com.velmenia.dev.appmobile.presentation.selection;

public final class SelectionScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.velmenia.dev.appmobile.presentation.selection.SelectionScreenViewModel";

  static SelectionScreenViewModel keepFieldType;
}
