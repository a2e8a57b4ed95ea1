/*
 * Wraps KeyModule.provide as a Boolean Factory. Both get and the static provide return the
 * module's constant.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.eventDialog;

import dagger.internal.Factory;

public final class EventDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Hands back a single stateless instance, which the holder class creates on first use.
   */
  public static EventDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EventDialogViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final EventDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EventDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
