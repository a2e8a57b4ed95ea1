/*
 * Returns true for the search view-model's key-set entry, handing out a single shared factory
 * object instead of creating one per request.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.addStepDialog;

import dagger.internal.Factory;

public final class SearchProducingPlacePanelViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SearchProducingPlacePanelViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SearchProducingPlacePanelViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Class initialization of this holder runs once, when create() first touches it, and every later
   * call reuses that object.
   */
  private static final class InstanceHolder {
    static final SearchProducingPlacePanelViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SearchProducingPlacePanelViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
