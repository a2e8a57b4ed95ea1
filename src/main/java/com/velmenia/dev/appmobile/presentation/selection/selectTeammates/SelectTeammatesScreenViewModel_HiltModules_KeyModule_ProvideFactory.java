/*
 * Supplies KeyModule's Boolean key-set value by delegating to KeyModule.provide, and shares one
 * stateless instance of the factory.
 */
package com.velmenia.dev.appmobile.presentation.selection.selectTeammates;

import dagger.internal.Factory;

public final class SelectTeammatesScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SelectTeammatesScreenViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    // Returns the same instance every time, created lazily and thread-safely when the holder class
    // first initialises.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SelectTeammatesScreenViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final SelectTeammatesScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SelectTeammatesScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
