/*
 * Gives the key-module map entry its string key, the view model's full class name, plus a field
 * typed with that class.
 */
package com.velmenia.dev.appmobile.presentation.navigation.fragments.brilabexNavigationFragment;

public final class BrilabexNavigationFragmentViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static BrilabexNavigationFragmentViewModel keepFieldType;

  public static String lazyClassKeyName = "com.velmenia.dev.appmobile.presentation.navigation.fragments.brilabexNavigationFragment.BrilabexNavigationFragmentViewModel";
}
