/*
 * Supplies KeyModule's key-set entry to Dagger as a Factory of Boolean. Both get and provide
 * delegate to KeyModule.provide, so they always yield true.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.newEventDialog;

import dagger.internal.Factory;

public final class NewEventPanelDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NewEventPanelDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NewEventPanelDialogViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * A holder class defers creating the single shared factory until create is first called. It
   * relies on the JVM initializing the class lazily and thread-safely.
   */
  private static final class InstanceHolder {
    static final NewEventPanelDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NewEventPanelDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
