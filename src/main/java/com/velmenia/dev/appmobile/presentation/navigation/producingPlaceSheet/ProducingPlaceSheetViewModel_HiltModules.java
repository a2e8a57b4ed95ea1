/*
 * Registers ProducingPlaceSheetViewModel with Hilt's view-model lookup. One module binds the
 * instance and the other contributes only its key.
 */
package com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * This class only holds the two modules; its private constructor prevents instances.
 */
public final class ProducingPlaceSheetViewModel_HiltModules {
  private ProducingPlaceSheetViewModel_HiltModules() {
  }

  /**
   * Installed in the view-model component, this module binds the concrete view model into the map
   * of ViewModel keyed by class. A lookup by this class then yields an instance built through its
   * factory.
   */
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(
        ProducingPlaceSheetViewModel.class
    )
    @HiltViewModelMap
    public abstract ViewModel binds(ProducingPlaceSheetViewModel vm);
  }

  /**
   * Installed in the activity-retained component, this module maps the same class key to true.
   * That lets the set of registered view models be queried without constructing any of them.
   */
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(
        ProducingPlaceSheetViewModel.class
    )
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
