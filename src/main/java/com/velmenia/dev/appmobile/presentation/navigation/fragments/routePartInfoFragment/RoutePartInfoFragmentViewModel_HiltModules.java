/*
 * Makes RoutePartInfoFragmentViewModel available to Hilt's view-model lookup. KeyModule, in the
 * activity-retained component, contributes the class key to the key set. BindsModule, in the
 * view-model component, binds the concrete view model into the map as a ViewModel under the same
 * key.
 */
package com.velmenia.dev.appmobile.presentation.navigation.fragments.routePartInfoFragment;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RoutePartInfoFragmentViewModel_HiltModules {
  private RoutePartInfoFragmentViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RoutePartInfoFragmentViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // A constant true; the key set uses only the entry's key.
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RoutePartInfoFragmentViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(RoutePartInfoFragmentViewModel vm);
  }
}
