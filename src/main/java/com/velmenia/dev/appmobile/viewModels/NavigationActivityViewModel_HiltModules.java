/*
 * Makes NavigationActivityViewModel reachable through Hilt's view model map. BindsModule in
 * ViewModelComponent binds the injected instance under a LazyClassKey. KeyModule in
 * ActivityRetainedComponent places the same key into the key set, so the two entries must keep
 * matching keys.
 */
package com.velmenia.dev.appmobile.viewModels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class NavigationActivityViewModel_HiltModules {
  private NavigationActivityViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(NavigationActivityViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(NavigationActivityViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(NavigationActivityViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The constant true only marks membership in the key set.
      return true;
    }
  }
}
