/*
 * Supplies the Boolean true contributed by KeyModule.provide through one shared factory instance.
 */
package com.velmenia.dev.appmobile.presentation.navigation.interventionSheet;

import dagger.internal.Factory;

public final class InterventionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns the same instance on every call, since the factory has no state that could differ
   * between callers.
   */
  public static InterventionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return InterventionViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder idiom creates INSTANCE on first access to create. JVM class initialization makes
   * that creation thread-safe without explicit locking.
   */
  private static final class InstanceHolder {
    static final InterventionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InterventionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
