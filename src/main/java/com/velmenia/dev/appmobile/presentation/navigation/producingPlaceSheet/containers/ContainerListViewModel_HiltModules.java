/*
 * Registers ContainerListViewModel with Hilt in two maps keyed by its class. BindsModule adds the
 * view model, typed as ViewModel, to the view-model map in the ViewModelComponent. KeyModule adds
 * an entry to the key set in the activity-retained component.
 */
package com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet.containers;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ContainerListViewModel_HiltModules {
  private ContainerListViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ContainerListViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ContainerListViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ContainerListViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is always true, so what matters is that the key is present.
      return true;
    }
  }
}
