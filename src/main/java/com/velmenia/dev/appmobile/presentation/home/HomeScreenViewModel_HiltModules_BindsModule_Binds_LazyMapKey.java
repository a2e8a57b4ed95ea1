/*
 * Stores the view model's fully qualified name as the lazy key string for BindsModule's map entry,
 * beside a field of the view model type.
 */
package com.velmenia.dev.appmobile.presentation.home;

public final class HomeScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static HomeScreenViewModel keepFieldType;public static String lazyClassKeyName = "com.velmenia.dev.appmobile.presentation.home.HomeScreenViewModel";
}
