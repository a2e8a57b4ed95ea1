/*
 * Dagger factory for the key-set entry: get boxes the constant true from KeyModule.provide, and
 * create returns one shared, stateless instance from a nested holder class that is initialised on
 * first access, once per class loader.
 */
package com.velmenia.dev.appmobile.presentation.selection.selectRound;

import dagger.internal.Factory;

public final class SelectRoundScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SelectRoundScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SelectRoundScreenViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final SelectRoundScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SelectRoundScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
