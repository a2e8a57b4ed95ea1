/*
 * Records the class name used as the lazy map key for KeyModule.provide. The string must match the
 * fully qualified name of InterventionViewModel.
 */
package com.velmenia.dev.appmobile.presentation.navigation.interventionSheet;

/**
 * @see com.velmenia.dev.appmobile.presentation.navigation.interventionSheet.InterventionViewModel_HiltModules.KeyModule#provide()
 */
public final class InterventionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.velmenia.dev.appmobile.presentation.navigation.interventionSheet.InterventionViewModel";

  static InterventionViewModel keepFieldType;
}
