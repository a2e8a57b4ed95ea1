/*
 * Supplies the constant true for the key-set entry of ActionButtonShutterViewModel by delegating
 * to KeyModule.provide, and get boxes that boolean into a Boolean.
 */
package com.velmenia.dev.appmobile.presentation.navigation.hud.actionButtonShutter;

import dagger.internal.Factory;

public final class ActionButtonShutterViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ActionButtonShutterViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one shared instance, built when InstanceHolder is first loaded; sharing is possible
    // because the factory has no state.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ActionButtonShutterViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ActionButtonShutterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ActionButtonShutterViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
