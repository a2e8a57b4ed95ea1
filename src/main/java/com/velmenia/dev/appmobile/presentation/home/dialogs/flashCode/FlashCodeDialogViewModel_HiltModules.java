/*
 * Registers FlashCodeDialogViewModel with Hilt in two halves. BindsModule, installed in the
 * view-model component, puts the instance into the view-model map under the class key. KeyModule,
 * installed in the activity-retained component, adds that same key to the key set, so the two
 * halves must change together.
 */
package com.velmenia.dev.appmobile.presentation.home.dialogs.flashCode;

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

public final class FlashCodeDialogViewModel_HiltModules {
  private FlashCodeDialogViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FlashCodeDialogViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(FlashCodeDialogViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FlashCodeDialogViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is a constant true, and only the map key carries meaning for the key set.
      return true;
    }
  }
}
