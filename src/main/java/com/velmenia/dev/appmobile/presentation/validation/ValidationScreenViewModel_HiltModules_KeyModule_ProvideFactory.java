/*
 * Supplies the key-set entry for ValidationScreenViewModel as a factory. Its get() always returns
 * true by delegating to KeyModule.provide().
 */
package com.velmenia.dev.appmobile.presentation.validation;

import dagger.internal.Factory;

public final class ValidationScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ValidationScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ValidationScreenViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The factory holds no state, so one instance is shared; it is created lazily when this holder
   * class is first loaded.
   */
  private static final class InstanceHolder {
    static final ValidationScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ValidationScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
