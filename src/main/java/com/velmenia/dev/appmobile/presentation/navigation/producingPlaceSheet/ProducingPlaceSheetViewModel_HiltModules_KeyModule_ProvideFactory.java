/*
 * Exposes the producing-place sheet view model's Hilt key-set entry to Dagger: get boxes the
 * boolean from the static provide, which defers to KeyModule.provide. create returns one shared
 * factory that is built on first use.
 */
package com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet;

import dagger.internal.Factory;

public final class ProducingPlaceSheetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProducingPlaceSheetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProducingPlaceSheetViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder only when create first reads it, so the factory is built
   * exactly once, even under concurrent first calls.
   */
  private static final class InstanceHolder {
    static final ProducingPlaceSheetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProducingPlaceSheetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
