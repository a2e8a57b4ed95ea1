package com.velmenia.dev.appmobile.presentation.navigation;

public final class NavigationScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must equal NavigationScreenViewModel's fully qualified name. Renaming or moving the class
   * requires updating this string.
   */
  public static String lazyClassKeyName = "com.velmenia.dev.appmobile.presentation.navigation.NavigationScreenViewModel";

  /**
   * Typed reference to the keyed view model class; never assigned.
   */
  static NavigationScreenViewModel keepFieldType;
}
