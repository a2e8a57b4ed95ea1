/*
 * Registers ContainerSheetDialogViewModel with Hilt. KeyModule, in the activity-retained
 * component, adds the class to the key set that marks Hilt view models. BindsModule, in the view
 * model component, binds the injected instance under the same class key as a ViewModel. The two
 * entries must share that key so the lookup finds a binding.
 */
package com.velmenia.dev.appmobile.presentation.home.dialogs.containerSheetDialog;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ContainerSheetDialogViewModel_HiltModules {
  private ContainerSheetDialogViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ContainerSheetDialogViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Always true; the entry exists only for its class key.
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ContainerSheetDialogViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ContainerSheetDialogViewModel vm);
  }
}
