/*
 * Acts as the Dagger factory for the GoogleMapScreenViewModel key-set entry. Both get and provide
 * return the constant true from KeyModule.provide, and create always hands back the same instance
 * from InstanceHolder.
 */
package com.velmenia.dev.appmobile.presentation.shared.fragments.googleMapFragment;

import dagger.internal.Factory;

public final class GoogleMapScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static GoogleMapScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return GoogleMapScreenViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final GoogleMapScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GoogleMapScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
