package com.velmenia.dev.appmobile.viewModels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SelectNameActivityViewModel_HiltModules {
  private SelectNameActivityViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must equal the string from KeyModule.provide(). Both register the same view model,
     * so renaming the class means updating both literals.
     */
    @Binds
    @IntoMap
    @StringKey("com.velmenia.dev.appmobile.viewModels.SelectNameActivityViewModel")
    public abstract ViewModel binds(SelectNameActivityViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.velmenia.dev.appmobile.viewModels.SelectNameActivityViewModel";
    }
  }
}
