/*
 * Holds the class-name string behind KeyModule's lazy map key; it equals the BindsModule key
 * string.
 */
package com.velmenia.dev.appmobile.presentation.selection.selectTeammates;

public final class SelectTeammatesScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.velmenia.dev.appmobile.presentation.selection.selectTeammates.SelectTeammatesScreenViewModel";

  static SelectTeammatesScreenViewModel keepFieldType;
}
