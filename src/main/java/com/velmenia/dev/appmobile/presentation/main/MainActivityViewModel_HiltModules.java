/*
 * Registers MainActivityViewModel with Hilt's view-model lookup through two map entries keyed by
 * the view model's class. KeyModule, installed in the activity-retained component, adds a true
 * marker to the key set. BindsModule, installed in the view-model component, maps the same key to
 * the concrete view model typed as ViewModel.
 */
package com.velmenia.dev.appmobile.presentation.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MainActivityViewModel_HiltModules {
  /**
   * The constructor is private because this outer class only groups the two nested modules and is
   * never instantiated.
   */
  private MainActivityViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(
        MainActivityViewModel.class
    )
    @HiltViewModelMap.KeySet
    public static boolean provide() {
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
    @LazyClassKey(
        MainActivityViewModel.class
    )
    @HiltViewModelMap
    public abstract ViewModel binds(MainActivityViewModel vm);
  }
}
