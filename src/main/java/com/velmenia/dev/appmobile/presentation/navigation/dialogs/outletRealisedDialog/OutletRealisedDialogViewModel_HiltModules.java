/*
 * Registers OutletRealisedDialogViewModel with Hilt's view model lookup through two Dagger
 * modules. KeyModule, installed in the activity-retained component, adds the class to the
 * HiltViewModelMap key set with the value true. BindsModule, installed in ViewModelComponent, maps
 * the same lazy class key to the injected instance typed as ViewModel, so the two keys must name
 * the same class.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.outletRealisedDialog;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class OutletRealisedDialogViewModel_HiltModules {
  private OutletRealisedDialogViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(OutletRealisedDialogViewModel.class)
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
    @LazyClassKey(OutletRealisedDialogViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(OutletRealisedDialogViewModel vm);
  }
}
