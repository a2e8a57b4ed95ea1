package com.velmenia.dev.appmobile.viewModels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SelectActivityViewModel_HiltModules {
  private SelectActivityViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key must stay identical to the string returned by KeyModule.provide(). The view
     * model is registered under both, so a mismatch splits them.
     */
    @Binds
    @IntoMap
    @StringKey("com.velmenia.dev.appmobile.viewModels.SelectActivityViewModel")
    public abstract ViewModel binds(SelectActivityViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.velmenia.dev.appmobile.viewModels.SelectActivityViewModel";
    }
  }
}
