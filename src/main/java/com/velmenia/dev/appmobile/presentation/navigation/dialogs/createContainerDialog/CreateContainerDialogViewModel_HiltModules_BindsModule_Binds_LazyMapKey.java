/*
 * Supplies the class name used as the lazy key for the BindsModule map entry, with a typed field
 * that references the view model class.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.createContainerDialog;

public final class CreateContainerDialogViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static CreateContainerDialogViewModel keepFieldType;

  public static String lazyClassKeyName = "com.velmenia.dev.appmobile.presentation.navigation.dialogs.createContainerDialog.CreateContainerDialogViewModel";
}
