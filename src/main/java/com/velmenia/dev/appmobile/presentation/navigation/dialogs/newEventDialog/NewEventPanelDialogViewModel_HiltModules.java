package com.velmenia.dev.appmobile.presentation.navigation.dialogs.newEventDialog;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Holds the two modules that register NewEventPanelDialogViewModel. The private constructor stops
 * it from being instantiated.
 */
public final class NewEventPanelDialogViewModel_HiltModules {
  private NewEventPanelDialogViewModel_HiltModules() {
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
    @LazyClassKey(NewEventPanelDialogViewModel.class)
    public abstract ViewModel binds(NewEventPanelDialogViewModel vm);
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
    @LazyClassKey(NewEventPanelDialogViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
