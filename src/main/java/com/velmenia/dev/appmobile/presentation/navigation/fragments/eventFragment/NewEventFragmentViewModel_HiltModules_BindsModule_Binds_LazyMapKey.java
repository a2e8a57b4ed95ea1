package com.velmenia.dev.appmobile.presentation.navigation.fragments.eventFragment;

/**
 * Holds the class name used as lazy map key for NewEventFragmentViewModel in the @Binds module.
 */
public final class NewEventFragmentViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must equal the view model's fully qualified name, or the lazy key lookup fails.
   */
  public static String lazyClassKeyName = "com.velmenia.dev.appmobile.presentation.navigation.fragments.eventFragment.NewEventFragmentViewModel";

  static NewEventFragmentViewModel keepFieldType;
}
