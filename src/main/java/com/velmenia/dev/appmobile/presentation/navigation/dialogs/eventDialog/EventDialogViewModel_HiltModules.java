package com.velmenia.dev.appmobile.presentation.navigation.dialogs.eventDialog;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Holds two modules that register EventDialogViewModel under the same lazy class key in two
 * separate maps.
 */
public final class EventDialogViewModel_HiltModules {
  private EventDialogViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(EventDialogViewModel.class)
    public static boolean provide() {
      // Always true. The entry only marks this key as registered.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(EventDialogViewModel.class)
    public abstract ViewModel binds(EventDialogViewModel vm);
  }
}
