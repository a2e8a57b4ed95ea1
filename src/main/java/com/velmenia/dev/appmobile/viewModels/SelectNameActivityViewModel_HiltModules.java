/*
 * Registers SelectNameActivityViewModel with Hilt. The abstract BindsModule maps the class key to
 * the injected ViewModel inside ViewModelComponent. KeyModule publishes that key into the
 * activity-retained key set, which lets Hilt's ViewModel factory check whether a requested class
 * is one it builds.
 */
package com.velmenia.dev.appmobile.viewModels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class SelectNameActivityViewModel_HiltModules {
  private SelectNameActivityViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SelectNameActivityViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SelectNameActivityViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SelectNameActivityViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is fixed and ignored; the key of the map entry is what counts.
      return true;
    }
  }
}
