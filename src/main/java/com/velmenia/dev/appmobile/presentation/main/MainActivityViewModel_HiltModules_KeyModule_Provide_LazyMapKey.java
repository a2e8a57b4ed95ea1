package com.velmenia.dev.appmobile.presentation.main;

/**
 * Holds the class name used as the lazy class key of the provision.
 */
public final class MainActivityViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Never assigned here. Only its declared type ties this holder to MainActivityViewModel.
   */
  static MainActivityViewModel keepFieldType;

  public static String lazyClassKeyName = "com.velmenia.dev.appmobile.presentation.main.MainActivityViewModel";
}
