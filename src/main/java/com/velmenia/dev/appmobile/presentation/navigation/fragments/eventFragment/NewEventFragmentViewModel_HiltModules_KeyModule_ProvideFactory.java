/*
 * Dagger factory for the KeyModule entry. It is a stateless singleton that is created lazily when
 * create first loads InstanceHolder, and its get boxes the constant true from KeyModule.provide
 * for the key set.
 */
package com.velmenia.dev.appmobile.presentation.navigation.fragments.eventFragment;

import dagger.internal.Factory;

public final class NewEventFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NewEventFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NewEventFragmentViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final NewEventFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NewEventFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
