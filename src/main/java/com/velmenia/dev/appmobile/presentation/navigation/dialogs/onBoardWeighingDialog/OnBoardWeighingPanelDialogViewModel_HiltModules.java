/*
 * Registers OnBoardWeighingPanelDialogViewModel with Hilt through two Dagger modules. BindsModule,
 * installed in the ViewModelComponent, binds the view model into a ViewModel map keyed by its
 * class so it can be created on request. KeyModule, installed in the ActivityRetainedComponent,
 * contributes a true entry under the same class key to the key set. That entry lists the class as
 * injectable.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.onBoardWeighingDialog;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class OnBoardWeighingPanelDialogViewModel_HiltModules {
  private OnBoardWeighingPanelDialogViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(OnBoardWeighingPanelDialogViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(OnBoardWeighingPanelDialogViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(OnBoardWeighingPanelDialogViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
