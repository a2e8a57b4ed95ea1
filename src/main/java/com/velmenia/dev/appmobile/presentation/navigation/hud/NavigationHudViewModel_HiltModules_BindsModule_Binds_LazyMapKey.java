/*
 * Holds the fully qualified NavigationHudViewModel name, which is the lazy class key of
 * BindsModule's map entry.
 */
package com.velmenia.dev.appmobile.presentation.navigation.hud;

public final class NavigationHudViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static NavigationHudViewModel keepFieldType;

  public static String lazyClassKeyName = "com.velmenia.dev.appmobile.presentation.navigation.hud.NavigationHudViewModel";
}
