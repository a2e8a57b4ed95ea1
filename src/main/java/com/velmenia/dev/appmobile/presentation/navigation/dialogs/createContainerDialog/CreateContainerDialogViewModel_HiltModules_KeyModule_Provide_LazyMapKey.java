/*
 * Gives the class-name string that keys the KeyModule set entry, plus a field typed to the view
 * model class.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.createContainerDialog;

public final class CreateContainerDialogViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static CreateContainerDialogViewModel keepFieldType;

  public static String lazyClassKeyName = "com.velmenia.dev.appmobile.presentation.navigation.dialogs.createContainerDialog.CreateContainerDialogViewModel";
}
