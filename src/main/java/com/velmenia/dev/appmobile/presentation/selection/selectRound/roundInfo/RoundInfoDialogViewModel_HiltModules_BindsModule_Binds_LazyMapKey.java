/*
 * Holds the class-name string that the lazy map key of BindsModule's binding stands for.
 */
package com.velmenia.dev.appmobile.presentation.selection.selectRound.roundInfo;

public final class RoundInfoDialogViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.velmenia.dev.appmobile.presentation.selection.selectRound.roundInfo.RoundInfoDialogViewModel";

  /**
   * Never assigned here; only its declared type is used.
   */
  static RoundInfoDialogViewModel keepFieldType;
}
