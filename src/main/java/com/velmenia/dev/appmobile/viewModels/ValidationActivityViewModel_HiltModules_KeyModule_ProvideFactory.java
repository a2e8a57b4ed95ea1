/*
 * Lets Dagger obtain KeyModule's constant through a Factory<Boolean>, with one factory object
 * shared by all callers.
 */
package com.velmenia.dev.appmobile.viewModels;

import dagger.internal.Factory;

public final class ValidationActivityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ValidationActivityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Lazy holder idiom: INSTANCE is built when InstanceHolder is first used, and class
    // initialization makes that happen only once.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ValidationActivityViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ValidationActivityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ValidationActivityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
