/*
 * Registers ReportShiftViewModel with Hilt in two halves. BindsModule, in the view-model
 * component, puts the view model into a ViewModel map keyed by its class so Hilt can build it.
 * KeyModule, in the activity-retained component, adds the same class key with the value true to a
 * key set, which marks the class as available.
 */
package com.velmenia.dev.appmobile.presentation.shared.dialogs.reportShift;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ReportShiftViewModel_HiltModules {
  private ReportShiftViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ReportShiftViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ReportShiftViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ReportShiftViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
