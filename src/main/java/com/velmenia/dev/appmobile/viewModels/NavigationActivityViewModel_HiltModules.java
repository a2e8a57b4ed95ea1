package com.velmenia.dev.appmobile.viewModels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NavigationActivityViewModel_HiltModules {
  private NavigationActivityViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must be the exact class name and must equal the string returned by KeyModule,
     * because both sides are matched by this name.
     */
    @Binds
    @IntoMap
    @StringKey("com.velmenia.dev.appmobile.viewModels.NavigationActivityViewModel")
    public abstract ViewModel binds(NavigationActivityViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.velmenia.dev.appmobile.viewModels.NavigationActivityViewModel";
    }
  }
}
