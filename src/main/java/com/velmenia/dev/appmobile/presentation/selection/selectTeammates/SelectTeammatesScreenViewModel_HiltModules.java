package com.velmenia.dev.appmobile.presentation.selection.selectTeammates;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SelectTeammatesScreenViewModel_HiltModules {
  private SelectTeammatesScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the view model into the ViewModel map under a class-name key, so the class need not be
     * loaded just to build the map.
     */
    @Binds
    @IntoMap
    @LazyClassKey(SelectTeammatesScreenViewModel.class)
    public abstract ViewModel binds(SelectTeammatesScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Marks the same class as present in the key map. Only the key matters here.
     */
    @Provides
    @IntoMap
    @LazyClassKey(SelectTeammatesScreenViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
