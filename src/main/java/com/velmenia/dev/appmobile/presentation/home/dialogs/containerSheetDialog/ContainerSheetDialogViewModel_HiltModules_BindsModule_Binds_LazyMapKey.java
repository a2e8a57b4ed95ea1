/*
 * Keeps the dialog view model's fully qualified name as BindsModule's lazy map key string, next to
 * a static field of that view model type that anchors the name to the class.
 */
package com.velmenia.dev.appmobile.presentation.home.dialogs.containerSheetDialog;

public final class ContainerSheetDialogViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ContainerSheetDialogViewModel keepFieldType;public static String lazyClassKeyName = "com.velmenia.dev.appmobile.presentation.home.dialogs.containerSheetDialog.ContainerSheetDialogViewModel";
}
