/*
 * Registers SearchProducingPlacePanelViewModel with Hilt through two Dagger modules keyed by the
 * same class. BindsModule lives in the view-model component and maps that class to its ViewModel
 * binding. KeyModule lives in the activity-retained component and records the class in the key
 * set.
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

public final class SearchProducingPlacePanelViewModel_HiltModules {
  private SearchProducingPlacePanelViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SearchProducingPlacePanelViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SearchProducingPlacePanelViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The boolean is a placeholder value; the entry counts only because its class key is present.
     */
    @Provides
    @IntoMap
    @LazyClassKey(SearchProducingPlacePanelViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
