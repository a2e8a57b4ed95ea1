/*
 * Registers NewEventFragmentViewModel with Hilt's view model lookup in two parts. KeyModule puts
 * the class key into a key set in the activity-retained component, and BindsModule maps the same
 * key to the concrete view model in the view model component. Both keys must agree for the view
 * model to be resolved.
 */
package com.velmenia.dev.appmobile.presentation.navigation.fragments.eventFragment;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Modules that register {@link NewEventFragmentViewModel} in the lazily keyed
 * {@link androidx.lifecycle.ViewModel} maps.
 */
public final class NewEventFragmentViewModel_HiltModules {
  /**
   * Not instantiable; only the nested modules are used.
   */
  private NewEventFragmentViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(NewEventFragmentViewModel.class)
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
    @LazyClassKey(NewEventFragmentViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(NewEventFragmentViewModel vm);
  }
}
