/*
 * Registers NavigationHudViewModel with Hilt's view model lookup in two parts. BindsModule,
 * installed in ViewModelComponent, puts the instance into the ViewModel map under the class key.
 * KeyModule, installed in ActivityRetainedComponent, adds the same key to the key set.
 */
package com.velmenia.dev.appmobile.presentation.navigation.hud;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class NavigationHudViewModel_HiltModules {
  private NavigationHudViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(NavigationHudViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(NavigationHudViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(NavigationHudViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the presence of the key matters, so the value is always the constant true.
      return true;
    }
  }
}
