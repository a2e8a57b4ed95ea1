package com.velmenia.dev.appmobile.viewModels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ConnectActivityViewModel_HiltModules {
  private ConnectActivityViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must stay the exact class name and must equal the string in KeyModule, because the
     * two are matched by that name.
     */
    @Binds
    @IntoMap
    @StringKey("com.velmenia.dev.appmobile.viewModels.ConnectActivityViewModel")
    public abstract ViewModel binds(ConnectActivityViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.velmenia.dev.appmobile.viewModels.ConnectActivityViewModel";
    }
  }
}
