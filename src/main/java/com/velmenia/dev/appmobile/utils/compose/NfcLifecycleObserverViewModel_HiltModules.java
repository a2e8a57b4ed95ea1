/*
 * Registers NfcLifecycleObserverViewModel with Hilt's view-model lookup in two parts. One module,
 * installed in the view-model component, binds the class into the ViewModel map, and a second
 * module, installed in the activity-retained component, adds its class key to the key set.
 */
package com.velmenia.dev.appmobile.utils.compose;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class NfcLifecycleObserverViewModel_HiltModules {
  private NfcLifecycleObserverViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Keyed by the view-model class, so a lookup by that class returns this view model as a
     * ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(
        NfcLifecycleObserverViewModel.class
    )
    @HiltViewModelMap
    public abstract ViewModel binds(NfcLifecycleObserverViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(
        NfcLifecycleObserverViewModel.class
    )
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Always true; only the key's presence in the set matters.
      return true;
    }
  }
}
