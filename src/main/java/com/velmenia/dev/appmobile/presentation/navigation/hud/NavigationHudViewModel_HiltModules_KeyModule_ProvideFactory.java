/*
 * Supplies KeyModule's constant true as a Dagger Factory. create returns one shared instance, and
 * both get and provide delegate to KeyModule.provide.
 */
package com.velmenia.dev.appmobile.presentation.navigation.hud;

import dagger.internal.Factory;

public final class NavigationHudViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NavigationHudViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NavigationHudViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder on the first call to create, so INSTANCE is built once, lazily
   * and thread-safely.
   */
  private static final class InstanceHolder {
    static final NavigationHudViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NavigationHudViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
