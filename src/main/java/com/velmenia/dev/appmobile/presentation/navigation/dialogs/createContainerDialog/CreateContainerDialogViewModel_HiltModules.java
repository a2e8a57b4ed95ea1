/*
 * Registers CreateContainerDialogViewModel with Hilt's view model maps through two Dagger modules.
 * One adds the view model's class key to a key set, and the other binds the view model itself
 * under the same key.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.createContainerDialog;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CreateContainerDialogViewModel_HiltModules {
  private CreateContainerDialogViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The true value only marks presence; Hilt reads the key, not the value.
     */
    @Provides
    @IntoMap
    @LazyClassKey(CreateContainerDialogViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes the view model as a ViewModel under the same class key, so a lookup by that key
     * returns it.
     */
    @Binds
    @IntoMap
    @LazyClassKey(CreateContainerDialogViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CreateContainerDialogViewModel vm);
  }
}
