/*
 * Stores the class name that serves as the key-set map key, with a typed field that references the
 * view-model class.
 */
package com.velmenia.dev.appmobile.presentation.validation;

public final class ValidationScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ValidationScreenViewModel keepFieldType;

  public static String lazyClassKeyName = "com.velmenia.dev.appmobile.presentation.validation.ValidationScreenViewModel";
}
