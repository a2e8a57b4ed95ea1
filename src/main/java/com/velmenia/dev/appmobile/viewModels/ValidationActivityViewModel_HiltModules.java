/*
 * Registers ValidationActivityViewModel with Hilt. BindsModule, installed in ViewModelComponent,
 * adds the injected ViewModel to a class-keyed ViewModel map. KeyModule, installed in
 * ActivityRetainedComponent, adds the same key to the key set that Hilt checks before building a
 * ViewModel. Both entries use the lazy class key, so they are keyed by class name.
 */
package com.velmenia.dev.appmobile.viewModels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class ValidationActivityViewModel_HiltModules {
  private ValidationActivityViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ValidationActivityViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ValidationActivityViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ValidationActivityViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Constant value; the key of the entry is what registers the ViewModel.
      return true;
    }
  }
}
