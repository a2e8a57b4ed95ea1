/*
 * Declares the method a dependency component implements to inject an EventFragment.
 */
package com.velmenia.dev.appmobile.presentation.navigation.fragments.eventFragment;

public interface EventFragment_GeneratedInjector {
  void injectEventFragment(EventFragment eventFragment);
}
