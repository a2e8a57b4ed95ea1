package com.velmenia.dev.appmobile.presentation.navigation.fragments.eventFragment;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Modules that register {@link NewEventFragmentViewModel} in the lazily keyed
 * {@link androidx.lifecycle.ViewModel} maps.
 */
public final class NewEventFragmentViewModel_HiltModules {
  /**
   * The class only groups the two modules, and the private constructor prevents instances.
   */
  private NewEventFragmentViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(NewEventFragmentViewModel.class)
    public static boolean provide() {
      // Only the class key is meaningful. The true value just marks NewEventFragmentViewModel as
      // present in the key set.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Registers the view model in the ViewModel map under its class key for lookup by class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(NewEventFragmentViewModel.class)
    public abstract ViewModel binds(NewEventFragmentViewModel vm);
  }
}
