package com.velmenia.dev.appmobile.presentation.navigation.fragments.eventFragment;

/**
 * Holds the class name used as lazy map key for NewEventFragmentViewModel in the @Provides module.
 */
public final class NewEventFragmentViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must equal the view model's fully qualified name exactly, or the lazy key lookup misses.
   */
  public static String lazyClassKeyName = "com.velmenia.dev.appmobile.presentation.navigation.fragments.eventFragment.NewEventFragmentViewModel";

  static NewEventFragmentViewModel keepFieldType;
}
