package com.velmenia.dev.appmobile.presentation.navigation.dialogs.routeStateDialog;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RouteStateDialogViewModel_HiltModules {
  private RouteStateDialogViewModel_HiltModules() {
  }

  /**
   * Adds a true entry under RouteStateDialogViewModel's class key, marking it as a class the map
   * can supply.
   */
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RouteStateDialogViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the view model into the ViewModel map under the same key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(RouteStateDialogViewModel.class)
    public abstract ViewModel binds(RouteStateDialogViewModel vm);
  }
}
