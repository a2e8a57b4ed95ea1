/*
 * Records the view model's fully qualified class name as the string form of its lazy class key,
 * next to a field typed with that class.
 */
package com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet;

public final class ProducingPlaceSheetViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ProducingPlaceSheetViewModel keepFieldType;

  public static String lazyClassKeyName = "com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet.ProducingPlaceSheetViewModel";
}
