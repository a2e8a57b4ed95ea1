package com.velmenia.dev.appmobile.presentation.main;

/**
 * Holds the class name used as the lazy class key of the binding.
 */
public final class MainActivityViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static MainActivityViewModel keepFieldType;

  /**
   * Must equal MainActivityViewModel's fully qualified name, or the key will not match.
   */
  public static String lazyClassKeyName = "com.velmenia.dev.appmobile.presentation.main.MainActivityViewModel";
}
