/*
 * Same full class name as the BindsModule key, and the two strings must stay identical for the key
 * to match.
 */
package com.velmenia.dev.appmobile.presentation.home.dialogs.scanToStartRound;

public final class ScanToStartRoundDialogViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.velmenia.dev.appmobile.presentation.home.dialogs.scanToStartRound.ScanToStartRoundDialogViewModel";

  static ScanToStartRoundDialogViewModel keepFieldType;
}
