/*
 * Registers ContainerDialogViewModel with Hilt through two Dagger modules. BindsModule, installed
 * in ViewModelComponent, puts the view model into a ViewModel map keyed by its class. KeyModule,
 * installed in ActivityRetainedComponent, adds the same class key to a key set that lists which
 * view models Hilt can supply.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.containerDialog;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ContainerDialogViewModel_HiltModules {
  private ContainerDialogViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes the concrete ContainerDialogViewModel as a plain ViewModel under its class key.
     * Dagger provides the body of this abstract binding.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ContainerDialogViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ContainerDialogViewModel viewModel);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The returned true only records that the key exists in the key set. Lookups rely on the class
     * key, not on this value.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ContainerDialogViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
