/*
 * Declares the single method through which a BrilabexNavigationFragment receives injected members.
 */
package com.velmenia.dev.appmobile.presentation.navigation.fragments.brilabexNavigationFragment;

public interface BrilabexNavigationFragment_GeneratedInjector {
  void injectBrilabexNavigationFragment(BrilabexNavigationFragment brilabexNavigationFragment);
}
