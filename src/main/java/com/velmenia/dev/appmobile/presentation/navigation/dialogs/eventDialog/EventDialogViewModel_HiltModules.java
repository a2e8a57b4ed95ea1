/*
 * Registers EventDialogViewModel with Hilt through two modules. KeyModule, installed in the
 * activity-retained component, adds its class key to the view model key set. BindsModule,
 * installed in the view model component, maps that same key to the instance typed as ViewModel.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.eventDialog;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class EventDialogViewModel_HiltModules {
  private EventDialogViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The boolean itself carries no meaning; only the presence of the key matters.
     */
    @Provides
    @IntoMap
    @LazyClassKey(EventDialogViewModel.class)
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
    @LazyClassKey(EventDialogViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(EventDialogViewModel vm);
  }
}
