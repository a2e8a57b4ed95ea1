/*
 * Holds the fully qualified name of SplashScreenViewModel as a string, which serves as the lazy
 * class key for BindsModule.binds.
 */
package com.velmenia.dev.appmobile.presentation.splash;

public final class SplashScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SplashScreenViewModel keepFieldType;

  public static String lazyClassKeyName = "com.velmenia.dev.appmobile.presentation.splash.SplashScreenViewModel";
}
