package com.velmenia.dev.appmobile.presentation.navigation.dialogs.bsdProducingPlaceDialog;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Holds the two modules that register BsdDialogViewModel under the same lazy class key. It is
 * never instantiated.
 */
public final class BsdDialogViewModel_HiltModules {
  private BsdDialogViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the view model into the ViewModel map, keyed by its class name.
     */
    @Binds
    @IntoMap
    @LazyClassKey(BsdDialogViewModel.class)
    public abstract ViewModel binds(BsdDialogViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Only the key matters here. The constant true marks the class as present in the key map.
     */
    @Provides
    @IntoMap
    @LazyClassKey(BsdDialogViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
