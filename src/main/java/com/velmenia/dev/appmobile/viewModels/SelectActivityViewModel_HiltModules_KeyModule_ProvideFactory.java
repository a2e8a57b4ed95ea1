package com.velmenia.dev.appmobile.viewModels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SelectActivityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SelectActivityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide() returns null, so no null entry ever reaches the string set it
    // contributes to.
    return Preconditions.checkNotNullFromProvides(SelectActivityViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The shared instance is created only when create() first touches this holder. JVM class
   * initialization makes sure that happens once.
   */
  private static final class InstanceHolder {
    private static final SelectActivityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SelectActivityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
