/*
 * Holds the class-name string used as the lazy map key of BindsModule.binds for
 * ProducingPlaceSheetViewModel. It also holds a field of that type that links the name to the
 * class.
 */
package com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet;

/**
 * @see com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet.ProducingPlaceSheetViewModel_HiltModules.BindsModule#binds(ProducingPlaceSheetViewModel)
 */
public final class ProducingPlaceSheetViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet.ProducingPlaceSheetViewModel";

  static ProducingPlaceSheetViewModel keepFieldType;
}
