package com.velmenia.dev.appmobile.viewModels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ValidationActivityViewModel_HiltModules {
  private ValidationActivityViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must equal KeyModule.provide()'s string. The same view model is registered under
     * both, so they must change together.
     */
    @Binds
    @IntoMap
    @StringKey("com.velmenia.dev.appmobile.viewModels.ValidationActivityViewModel")
    public abstract ViewModel binds(ValidationActivityViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.velmenia.dev.appmobile.viewModels.ValidationActivityViewModel";
    }
  }
}
