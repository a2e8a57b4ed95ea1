/*
 * Holds the class name that stands in for the BindsModule map key, next to a field typed with
 * ContainerListViewModel.
 */
package com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet.containers;

public final class ContainerListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ContainerListViewModel keepFieldType;

  public static String lazyClassKeyName = "com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet.containers.ContainerListViewModel";
}
