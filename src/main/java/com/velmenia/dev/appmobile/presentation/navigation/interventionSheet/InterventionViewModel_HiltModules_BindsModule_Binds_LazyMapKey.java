/*
 * Holds the class-name string that stands for InterventionViewModel as the lazy map key of
 * BindsModule.binds. It also holds a typed field that ties that name to the class.
 */
package com.velmenia.dev.appmobile.presentation.navigation.interventionSheet;

/**
 * @see com.velmenia.dev.appmobile.presentation.navigation.interventionSheet.InterventionViewModel_HiltModules.BindsModule#binds(InterventionViewModel)
 */
public final class InterventionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.velmenia.dev.appmobile.presentation.navigation.interventionSheet.InterventionViewModel";

  static InterventionViewModel keepFieldType;
}
