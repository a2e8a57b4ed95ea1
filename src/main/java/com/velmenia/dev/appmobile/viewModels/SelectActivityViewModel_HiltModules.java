/*
 * Registers SelectActivityViewModel with Hilt in two parts. BindsModule puts the injected
 * ViewModel into a class-keyed map in ViewModelComponent. KeyModule adds the same key to a key set
 * in ActivityRetainedComponent. The outer class only groups the two modules and cannot be
 * instantiated.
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

public final class SelectActivityViewModel_HiltModules {
  private SelectActivityViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SelectActivityViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SelectActivityViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SelectActivityViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key of this entry matters; the constant value carries no information.
      return true;
    }
  }
}
