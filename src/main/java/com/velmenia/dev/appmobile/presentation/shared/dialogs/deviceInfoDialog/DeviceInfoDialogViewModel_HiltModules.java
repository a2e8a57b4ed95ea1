/*
 * Registers DeviceInfoDialogViewModel with Hilt's view-model lookup in two halves. BindsModule,
 * installed in the view-model component, puts the view model into a map of ViewModel keyed by its
 * class, so Hilt can create it on request. KeyModule, installed in the activity-retained
 * component, adds the same class key with the value true to a key set, which marks the class as
 * one Hilt may supply.
 */
package com.velmenia.dev.appmobile.presentation.shared.dialogs.deviceInfoDialog;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DeviceInfoDialogViewModel_HiltModules {
  private DeviceInfoDialogViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DeviceInfoDialogViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(DeviceInfoDialogViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DeviceInfoDialogViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
