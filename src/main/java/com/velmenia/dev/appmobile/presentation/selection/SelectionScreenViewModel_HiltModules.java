/*
 * Registers SelectionScreenViewModel with Hilt through two modules: BindsModule, installed in the
 * view model component, puts the view model into the keyed ViewModel map Hilt builds view models
 * from, and KeyModule, installed in the activity-retained component, adds its class to the key set
 * Hilt checks to recognise the view models it can inject.
 */
package com.velmenia.dev.appmobile.presentation.selection;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SelectionScreenViewModel_HiltModules {
  /**
   * Private constructor: the outer class only groups the two nested modules.
   */
  private SelectionScreenViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Has no body; Dagger serves the concrete view model under this map key whenever the entry is
     * requested.
     */
    @Binds
    @IntoMap
    @LazyClassKey(SelectionScreenViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SelectionScreenViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SelectionScreenViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
