/*
 * Stores the view model's full class name as the lazy map key string, and it must follow the class
 * if it moves or is renamed.
 */
package com.velmenia.dev.appmobile.presentation.home.dialogs.scanToStartRound;

public final class ScanToStartRoundDialogViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.velmenia.dev.appmobile.presentation.home.dialogs.scanToStartRound.ScanToStartRoundDialogViewModel";

  static ScanToStartRoundDialogViewModel keepFieldType;
}
