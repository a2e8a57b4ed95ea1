/*
 * Keeps the view model's fully qualified name as the lazy key string, beside a static field of the
 * view model type.
 */
package com.velmenia.dev.appmobile.presentation.navigation.hud.routePartMenu;

public final class RoutePartMenuViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static RoutePartMenuViewModel keepFieldType;

  public static String lazyClassKeyName = "com.velmenia.dev.appmobile.presentation.navigation.hud.routePartMenu.RoutePartMenuViewModel";
}
