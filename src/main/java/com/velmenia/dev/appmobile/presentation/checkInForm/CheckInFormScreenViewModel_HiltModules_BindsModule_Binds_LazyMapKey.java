/*
 * Holds the view model's fully qualified class name as the lazy map key string for BindsModule,
 * plus a static field of the view model type that ties that string to a real class.
 */
package com.velmenia.dev.appmobile.presentation.checkInForm;

public final class CheckInFormScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static CheckInFormScreenViewModel keepFieldType;public static String lazyClassKeyName = "com.velmenia.dev.appmobile.presentation.checkInForm.CheckInFormScreenViewModel";
}
