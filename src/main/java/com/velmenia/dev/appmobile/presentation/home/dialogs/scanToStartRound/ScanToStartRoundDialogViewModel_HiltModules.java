package com.velmenia.dev.appmobile.presentation.home.dialogs.scanToStartRound;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Holds the two modules that register ScanToStartRoundDialogViewModel. It is never instantiated.
 */
public final class ScanToStartRoundDialogViewModel_HiltModules {
  private ScanToStartRoundDialogViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds the view model to the ViewModel map under its class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ScanToStartRoundDialogViewModel.class)
    public abstract ViewModel binds(ScanToStartRoundDialogViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is always true. Only the key matters.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ScanToStartRoundDialogViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
