/*
 * Pairs the lazy map key's fully qualified class name string with a static field typed as the view
 * model class.
 */
package com.velmenia.dev.appmobile.presentation.navigation.hud.actionButtonShutter;

public final class ActionButtonShutterViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ActionButtonShutterViewModel keepFieldType;

  public static String lazyClassKeyName = "com.velmenia.dev.appmobile.presentation.navigation.hud.actionButtonShutter.ActionButtonShutterViewModel";
}
