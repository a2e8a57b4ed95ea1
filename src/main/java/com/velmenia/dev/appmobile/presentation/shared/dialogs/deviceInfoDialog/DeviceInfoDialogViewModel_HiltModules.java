package com.velmenia.dev.appmobile.presentation.shared.dialogs.deviceInfoDialog;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DeviceInfoDialogViewModel_HiltModules {
  private DeviceInfoDialogViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds the view model to the ViewModel map under its class key, so a factory can look it up by
     * class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(DeviceInfoDialogViewModel.class)
    public abstract ViewModel binds(DeviceInfoDialogViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Key-only entry: the value is always true and only marks the class as present.
     */
    @Provides
    @IntoMap
    @LazyClassKey(DeviceInfoDialogViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
