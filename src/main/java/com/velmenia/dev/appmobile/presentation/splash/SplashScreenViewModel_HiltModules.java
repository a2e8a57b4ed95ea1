package com.velmenia.dev.appmobile.presentation.splash;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Holds the two modules that register SplashScreenViewModel. The private constructor keeps the
 * holder itself from being instantiated.
 */
public final class SplashScreenViewModel_HiltModules {
  private SplashScreenViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the view model into the ViewModel map under its class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(SplashScreenViewModel.class)
    public abstract ViewModel binds(SplashScreenViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is always true; only the entry's presence under this key carries meaning.
     */
    @Provides
    @IntoMap
    @LazyClassKey(SplashScreenViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
