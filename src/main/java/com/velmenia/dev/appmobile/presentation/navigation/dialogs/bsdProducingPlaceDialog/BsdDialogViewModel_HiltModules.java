/*
 * Registers BsdDialogViewModel with Hilt through two Dagger modules. BindsModule, installed in
 * ViewModelComponent, puts the view model into a ViewModel map keyed by its class. KeyModule,
 * installed in ActivityRetainedComponent, adds the same class key to a key set that lists which
 * view models Hilt can supply.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.bsdProducingPlaceDialog;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BsdDialogViewModel_HiltModules {
  private BsdDialogViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The abstract binding exposes the concrete view model as a plain ViewModel under its class
     * key. Dagger supplies the implementation, so the method has no body.
     */
    @Binds
    @IntoMap
    @LazyClassKey(BsdDialogViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(BsdDialogViewModel viewModel);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The true value only marks that the key is present in the key set. The class key is what
     * lookups use.
     */
    @Provides
    @IntoMap
    @LazyClassKey(BsdDialogViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
