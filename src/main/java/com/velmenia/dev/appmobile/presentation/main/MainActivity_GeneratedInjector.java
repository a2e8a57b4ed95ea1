/*
 * Declares the hook Hilt uses to inject dependencies into a MainActivity.
 */
package com.velmenia.dev.appmobile.presentation.main;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
