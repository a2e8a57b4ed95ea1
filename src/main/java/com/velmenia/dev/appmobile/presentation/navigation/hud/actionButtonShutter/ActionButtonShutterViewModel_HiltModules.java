/*
 * Registers ActionButtonShutterViewModel with Hilt through two map entries keyed lazily by the
 * class. BindsModule, installed in ViewModelComponent, maps the key to the instance as a plain
 * ViewModel. KeyModule, installed in ActivityRetainedComponent, puts the same key into the key
 * set.
 */
package com.velmenia.dev.appmobile.presentation.navigation.hud.actionButtonShutter;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ActionButtonShutterViewModel_HiltModules {
  private ActionButtonShutterViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ActionButtonShutterViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ActionButtonShutterViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ActionButtonShutterViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key's presence matters here; the value is the constant true.
      return true;
    }
  }
}
