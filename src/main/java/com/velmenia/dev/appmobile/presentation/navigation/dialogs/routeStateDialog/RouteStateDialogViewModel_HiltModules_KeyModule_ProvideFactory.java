/*
 * Turns KeyModule.provide into a Dagger Factory of Boolean. The factory holds no state, so create
 * always returns the one instance that InstanceHolder builds when first used, and get simply
 * returns the static provide's constant true.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.routeStateDialog;

import dagger.internal.Factory;

public final class RouteStateDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RouteStateDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RouteStateDialogViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final RouteStateDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RouteStateDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
