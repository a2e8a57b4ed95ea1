package com.velmenia.dev.appmobile.presentation.home.dialogs.flashCode;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Holds the two modules that register FlashCodeDialogViewModel. It is never instantiated.
 */
public final class FlashCodeDialogViewModel_HiltModules {
  private FlashCodeDialogViewModel_HiltModules() {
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
    @LazyClassKey(FlashCodeDialogViewModel.class)
    public abstract ViewModel binds(FlashCodeDialogViewModel vm);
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
    @LazyClassKey(FlashCodeDialogViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
