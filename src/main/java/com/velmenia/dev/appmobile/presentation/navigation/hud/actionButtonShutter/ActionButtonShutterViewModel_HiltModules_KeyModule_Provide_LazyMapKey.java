/*
 * Carries the same key name and field type as the BindsModule key holder, so both map entries
 * refer to one view model class.
 */
package com.velmenia.dev.appmobile.presentation.navigation.hud.actionButtonShutter;

public final class ActionButtonShutterViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ActionButtonShutterViewModel keepFieldType;

  public static String lazyClassKeyName = "com.velmenia.dev.appmobile.presentation.navigation.hud.actionButtonShutter.ActionButtonShutterViewModel";
}
