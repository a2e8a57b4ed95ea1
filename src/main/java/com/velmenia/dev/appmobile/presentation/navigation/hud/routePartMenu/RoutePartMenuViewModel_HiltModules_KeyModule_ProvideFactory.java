/*
 * Yields the constant true for RoutePartMenuViewModel's key-set entry by calling
 * KeyModule.provide, with get boxing it to Boolean.
 */
package com.velmenia.dev.appmobile.presentation.navigation.hud.routePartMenu;

import dagger.internal.Factory;

public final class RoutePartMenuViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RoutePartMenuViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Hands out a single stateless instance, created when InstanceHolder first loads.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RoutePartMenuViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final RoutePartMenuViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RoutePartMenuViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
