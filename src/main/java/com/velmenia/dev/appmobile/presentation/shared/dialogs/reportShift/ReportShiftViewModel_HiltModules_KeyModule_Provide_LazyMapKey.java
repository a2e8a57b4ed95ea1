/*
 * Holds the key-set entry's class name as a string, so it can be keyed without loading the class,
 * plus an unused field of that type.
 */
package com.velmenia.dev.appmobile.presentation.shared.dialogs.reportShift;

@SuppressWarnings("deprecation")
public final class ReportShiftViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @SuppressWarnings("unused")
  static ReportShiftViewModel keepFieldType;

  public static String lazyClassKeyName = "com.velmenia.dev.appmobile.presentation.shared.dialogs.reportShift.ReportShiftViewModel";
}
