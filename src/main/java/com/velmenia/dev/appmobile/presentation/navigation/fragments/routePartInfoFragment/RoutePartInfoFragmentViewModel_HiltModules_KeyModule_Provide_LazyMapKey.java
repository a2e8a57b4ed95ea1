/*
 * Supplies the key-module entry's string key, the view model's full class name, alongside a field
 * typed with that class.
 */
package com.velmenia.dev.appmobile.presentation.navigation.fragments.routePartInfoFragment;

public final class RoutePartInfoFragmentViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static RoutePartInfoFragmentViewModel keepFieldType;

  public static String lazyClassKeyName = "com.velmenia.dev.appmobile.presentation.navigation.fragments.routePartInfoFragment.RoutePartInfoFragmentViewModel";
}
