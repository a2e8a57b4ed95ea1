package com.velmenia.dev.appmobile.presentation.selection.selectVehicle;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SelectVehicleViewModel_HiltModules {
  private SelectVehicleViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the view model into the ViewModel map under a class-name key, so the class need not be
     * loaded just to build the map.
     */
    @Binds
    @IntoMap
    @LazyClassKey(SelectVehicleViewModel.class)
    public abstract ViewModel binds(SelectVehicleViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Marks the same class as present in the key map. Only the key matters.
     */
    @Provides
    @IntoMap
    @LazyClassKey(SelectVehicleViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
