/*
 * Serves the KeyModule boolean for RoutePartInfoFragmentViewModel through one shared factory.
 * create() hands back the instance that holder-class initialization builds on first use, and get()
 * boxes the true from KeyModule.provide().
 */
package com.velmenia.dev.appmobile.presentation.navigation.fragments.routePartInfoFragment;

import dagger.internal.Factory;

public final class RoutePartInfoFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RoutePartInfoFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RoutePartInfoFragmentViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final RoutePartInfoFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RoutePartInfoFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
