/*
 * Holds SplashScreenViewModel's fully qualified name as a string, which serves as the lazy class
 * key for KeyModule.provide.
 */
package com.velmenia.dev.appmobile.presentation.splash;

public final class SplashScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SplashScreenViewModel keepFieldType;

  public static String lazyClassKeyName = "com.velmenia.dev.appmobile.presentation.splash.SplashScreenViewModel";
}
