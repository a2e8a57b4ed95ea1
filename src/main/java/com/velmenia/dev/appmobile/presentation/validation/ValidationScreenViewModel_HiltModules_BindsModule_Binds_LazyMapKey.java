/*
 * Keeps the view model's fully qualified class name as a string map key, plus a typed field that
 * references that class.
 */
package com.velmenia.dev.appmobile.presentation.validation;

public final class ValidationScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ValidationScreenViewModel keepFieldType;

  public static String lazyClassKeyName = "com.velmenia.dev.appmobile.presentation.validation.ValidationScreenViewModel";
}
