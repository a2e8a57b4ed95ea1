/*
 * Registers SelectRoundScreenViewModel with Hilt: BindsModule, in the view model component, puts
 * it into the keyed ViewModel map Hilt builds view models from, and KeyModule, in the
 * activity-retained component, adds its class to the key set Hilt checks to tell which view models
 * it can inject.
 */
package com.velmenia.dev.appmobile.presentation.selection.selectRound;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SelectRoundScreenViewModel_HiltModules {
  /**
   * Private constructor: the outer class only groups the two nested modules.
   */
  private SelectRoundScreenViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SelectRoundScreenViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SelectRoundScreenViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value true carries no data; the map entry's class key is what marks the view model.
     */
    @Provides
    @IntoMap
    @LazyClassKey(SelectRoundScreenViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
