/*
 * Holds the class-name string for the lazy map key of the KeyModule entry, plus a static field
 * typed as ContainerDialogViewModel that references that class.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.containerDialog;

public final class ContainerDialogViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ContainerDialogViewModel keepFieldType;

  public static String lazyClassKeyName = "com.velmenia.dev.appmobile.presentation.navigation.dialogs.containerDialog.ContainerDialogViewModel";
}
