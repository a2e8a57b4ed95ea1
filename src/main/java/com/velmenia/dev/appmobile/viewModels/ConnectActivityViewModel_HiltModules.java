/*
 * Registers ConnectActivityViewModel with Hilt's view model lookup in two parts that share one
 * LazyClassKey. BindsModule, installed in ViewModelComponent, maps the key to the injected
 * instance. KeyModule, installed in ActivityRetainedComponent, adds the same key to the key set.
 */
package com.velmenia.dev.appmobile.viewModels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class ConnectActivityViewModel_HiltModules {
  private ConnectActivityViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the injected view model as a ViewModel map entry, so no method body is needed.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ConnectActivityViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ConnectActivityViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ConnectActivityViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key's presence matters; the value is fixed at true.
      return true;
    }
  }
}
