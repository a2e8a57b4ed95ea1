/*
 * Gives the view model's fully qualified class name as the string map key; the typed field keeps
 * that class referenced from code.
 */
package com.velmenia.dev.appmobile.presentation.selection.selectRound;

public final class SelectRoundScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.velmenia.dev.appmobile.presentation.selection.selectRound.SelectRoundScreenViewModel";

  static SelectRoundScreenViewModel keepFieldType;
}
