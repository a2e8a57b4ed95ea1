/*
 * Holds the view model's class name as a string map key, plus a typed field that references that
 * class.
 */
package com.velmenia.dev.appmobile.utils.compose;

public final class NfcLifecycleObserverViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static NfcLifecycleObserverViewModel keepFieldType;

  public static String lazyClassKeyName = "com.velmenia.dev.appmobile.utils.compose.NfcLifecycleObserverViewModel";
}
