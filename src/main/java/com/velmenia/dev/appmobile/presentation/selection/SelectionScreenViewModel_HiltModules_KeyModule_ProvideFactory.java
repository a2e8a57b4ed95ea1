/*
 * Dagger factory for the key-set entry: get boxes the constant true from KeyModule.provide, and
 * create hands out one shared, stateless instance held by a nested class that is loaded on first
 * use.
 */
package com.velmenia.dev.appmobile.presentation.selection;

import dagger.internal.Factory;

public final class SelectionScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SelectionScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SelectionScreenViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final SelectionScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SelectionScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
