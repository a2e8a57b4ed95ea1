/*
 * Registers InterventionViewModel with Hilt's view-model lookup through two modules installed in
 * different components. One module supplies the instance and the other supplies only its key.
 */
package com.velmenia.dev.appmobile.presentation.navigation.interventionSheet;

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
 * This class only groups the two modules; its private constructor keeps it from being
 * instantiated.
 */
public final class InterventionViewModel_HiltModules {
  private InterventionViewModel_HiltModules() {
  }

  /**
   * Installed in the view-model component, this module binds the concrete view model into the map
   * of ViewModel keyed by class. A request for this class therefore gets an instance built by its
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
        InterventionViewModel.class
    )
    @HiltViewModelMap
    public abstract ViewModel binds(InterventionViewModel vm);
  }

  /**
   * Installed in the activity-retained component, this module contributes only the class key,
   * mapped to true. Membership can then be checked without constructing a view model.
   */
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(
        InterventionViewModel.class
    )
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
