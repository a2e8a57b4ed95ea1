package com.velmenia.dev.appmobile.presentation.navigation.dialogs.onBoardWeighingDialog;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Holds the two modules that register OnBoardWeighingPanelDialogViewModel. The private constructor
 * stops it from being instantiated.
 */
public final class OnBoardWeighingPanelDialogViewModel_HiltModules {
  private OnBoardWeighingPanelDialogViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Enters the ViewModel into the class-keyed map, so a lookup by class can create it.
     */
    @Binds
    @IntoMap
    @LazyClassKey(OnBoardWeighingPanelDialogViewModel.class)
    public abstract ViewModel binds(OnBoardWeighingPanelDialogViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value true only marks the class as a present key.
     */
    @Provides
    @IntoMap
    @LazyClassKey(OnBoardWeighingPanelDialogViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
