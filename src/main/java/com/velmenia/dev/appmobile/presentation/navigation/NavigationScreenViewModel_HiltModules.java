/*
 * Registers NavigationScreenViewModel with Hilt's view model lookup in two parts, both keyed by
 * the same LazyClassKey on that class. KeyModule, installed in ActivityRetainedComponent, adds the
 * class to the key set. BindsModule, installed in ViewModelComponent, maps the same key to the
 * constructed view model as a ViewModel.
 */
package com.velmenia.dev.appmobile.presentation.navigation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class NavigationScreenViewModel_HiltModules {
  private NavigationScreenViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(NavigationScreenViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The true value only marks the key as present; the class key carries the meaning.
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract with no body: Dagger supplies the view model built by its factory and exposes it as
     * a ViewModel under the class key that KeyModule also uses.
     */
    @Binds
    @IntoMap
    @LazyClassKey(NavigationScreenViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(NavigationScreenViewModel viewModel);
  }
}
