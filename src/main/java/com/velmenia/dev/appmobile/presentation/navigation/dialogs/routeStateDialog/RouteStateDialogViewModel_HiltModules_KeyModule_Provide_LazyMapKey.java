/*
 * Gives KeyModule's RouteStateDialogViewModel entry its class name as a string key, with a typed
 * null field keeping the class referenced.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.routeStateDialog;

public final class RouteStateDialogViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static RouteStateDialogViewModel keepFieldType = null;

  public static String lazyClassKeyName =
      "com.velmenia.dev.appmobile.presentation.navigation.dialogs.routeStateDialog.RouteStateDialogViewModel";
}
