/*
 * Registers AddStepPanelDialogViewModel with Hilt through two Dagger modules that share one class
 * key. BindsModule is installed in the view-model component and puts the concrete view-model into
 * the map of ViewModel bindings. KeyModule is installed in the activity-retained component and
 * adds the same class to the key set.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.addStepDialog;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AddStepPanelDialogViewModel_HiltModules {
  private AddStepPanelDialogViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AddStepPanelDialogViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AddStepPanelDialogViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value true carries no data; only the presence of the key in the set matters.
     */
    @Provides
    @IntoMap
    @LazyClassKey(AddStepPanelDialogViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
