/*
 * Adapts KeyModule.provide to a Dagger Factory of Boolean, and create returns one shared instance.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.containerDialog;

import dagger.internal.Factory;

public final class ContainerDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns the same stateless instance on every call, so repeated create calls allocate nothing.
   */
  public static ContainerDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ContainerDialogViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * This nested class is loaded only when create first reads INSTANCE, so the singleton is built
   * lazily, exactly once, without locking.
   */
  private static final class InstanceHolder {
    static final ContainerDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ContainerDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
