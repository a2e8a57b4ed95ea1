package com.velmenia.dev.appmobile.presentation.selection;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SelectionScreenViewModel_HiltModules {
  private SelectionScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds the view model to the ViewModel map. Its key is the class, carried by name, so the map
     * can be built without loading the class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(SelectionScreenViewModel.class)
    public abstract ViewModel binds(SelectionScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Only the key matters here. The value is always true and marks this view model as registered.
     */
    @Provides
    @IntoMap
    @LazyClassKey(SelectionScreenViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
