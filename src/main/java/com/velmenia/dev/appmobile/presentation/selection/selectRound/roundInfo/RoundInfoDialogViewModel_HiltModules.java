/*
 * Registers RoundInfoDialogViewModel with Hilt's view-model lookup in two halves. BindsModule puts
 * the instance into the class-keyed view-model map of ViewModelComponent. KeyModule adds the same
 * class key to a key set in ActivityRetainedComponent, which marks the class as Hilt-provided
 * before any view-model component exists. Both halves must use the same class key.
 */
package com.velmenia.dev.appmobile.presentation.selection.selectRound.roundInfo;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RoundInfoDialogViewModel_HiltModules {
  private RoundInfoDialogViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RoundInfoDialogViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(RoundInfoDialogViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RoundInfoDialogViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value carries no meaning; only the key's presence in the set matters.
      return true;
    }
  }
}
