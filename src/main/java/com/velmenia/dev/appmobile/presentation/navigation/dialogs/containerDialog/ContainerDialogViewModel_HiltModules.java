package com.velmenia.dev.appmobile.presentation.navigation.dialogs.containerDialog;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Holds the two modules that register ContainerDialogViewModel under one lazy class key. It is
 * never instantiated.
 */
public final class ContainerDialogViewModel_HiltModules {
  private ContainerDialogViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds the view model to the ViewModel map, keyed by its class name.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ContainerDialogViewModel.class)
    public abstract ViewModel binds(ContainerDialogViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is a constant true. Only the key's presence in the map is used.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ContainerDialogViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
