/*
 * Holds the class name as a string, which lets the binding map be keyed without loading the class,
 * plus an unused field of that type.
 */
package com.velmenia.dev.appmobile.presentation.shared.dialogs.reportShift;

@SuppressWarnings("deprecation")
public final class ReportShiftViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @SuppressWarnings("unused")
  static ReportShiftViewModel keepFieldType;

  public static String lazyClassKeyName = "com.velmenia.dev.appmobile.presentation.shared.dialogs.reportShift.ReportShiftViewModel";
}
