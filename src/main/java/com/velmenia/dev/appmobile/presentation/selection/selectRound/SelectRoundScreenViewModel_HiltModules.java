package com.velmenia.dev.appmobile.presentation.selection.selectRound;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SelectRoundScreenViewModel_HiltModules {
  private SelectRoundScreenViewModel_HiltModules() {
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
    @LazyClassKey(SelectRoundScreenViewModel.class)
    public abstract ViewModel binds(SelectRoundScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Only the key matters here. The value is always true and marks SelectRoundScreenViewModel as
     * registered.
     */
    @Provides
    @IntoMap
    @LazyClassKey(SelectRoundScreenViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
