package com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Holder for the two modules below. The private constructor prevents instantiation.
 */
public final class ProducingPlaceSheetViewModel_HiltModules {
  private ProducingPlaceSheetViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Registers ProducingPlaceSheetViewModel in the ViewModel map under its class key, so
     * requesting that class returns this view model.
     */
    @Binds
    @IntoMap
    @LazyClassKey(
        ProducingPlaceSheetViewModel.class
    )
    public abstract ViewModel binds(ProducingPlaceSheetViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes a true entry under the same class key to mark ProducingPlaceSheetViewModel as
     * available. The value is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(
        ProducingPlaceSheetViewModel.class
    )
    public static boolean provide() {
      return true;
    }
  }
}
