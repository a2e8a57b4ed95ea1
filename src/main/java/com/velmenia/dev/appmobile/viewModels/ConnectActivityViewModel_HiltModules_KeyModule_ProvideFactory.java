/*
 * Adapts KeyModule.provide() to Factory<Boolean>. create() returns one shared instance held in
 * InstanceHolder, which the JVM initializes on first access.
 */
package com.velmenia.dev.appmobile.viewModels;

import dagger.internal.Factory;

public final class ConnectActivityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive true from provide() into a Boolean.
    return provide();
  }

  public static ConnectActivityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ConnectActivityViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ConnectActivityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ConnectActivityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
