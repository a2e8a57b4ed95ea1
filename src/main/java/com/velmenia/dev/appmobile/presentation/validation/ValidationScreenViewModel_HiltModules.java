package com.velmenia.dev.appmobile.presentation.validation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ValidationScreenViewModel_HiltModules {
  private ValidationScreenViewModel_HiltModules() {
  }

  /**
   * Adds the view model to a map of ViewModel bindings keyed by its class.
   */
  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(
        ValidationScreenViewModel.class
    )
    public abstract ViewModel binds(ValidationScreenViewModel vm);
  }

  /**
   * Registers the same class key with value true, so the key is known without building the view
   * model.
   */
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(
        ValidationScreenViewModel.class
    )
    public static boolean provide() {
      return true;
    }
  }
}
