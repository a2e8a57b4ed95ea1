package com.velmenia.dev.appmobile.presentation.navigation;

public final class NavigationScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must equal NavigationScreenViewModel's fully qualified name, matching the string in the
   * BindsModule key class.
   */
  public static String lazyClassKeyName = "com.velmenia.dev.appmobile.presentation.navigation.NavigationScreenViewModel";

  /**
   * Typed reference to the keyed view model class; never assigned.
   */
  static NavigationScreenViewModel keepFieldType;
}
