/*
 * Registers AttachmentFragmentViewModel with Hilt's view model lookup in two parts. KeyModule adds
 * the class key to a key set in the activity-retained component, and BindsModule maps the same key
 * to the concrete view model in the view model component. Both use the same key, which is how Hilt
 * finds the view model.
 */
package com.velmenia.dev.appmobile.presentation.navigation.fragments.attachmentFragment;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Modules that register {@link AttachmentFragmentViewModel} in the lazily keyed
 * {@link androidx.lifecycle.ViewModel} maps.
 */
public final class AttachmentFragmentViewModel_HiltModules {
  /**
   * Not instantiable; only the nested modules are used.
   */
  private AttachmentFragmentViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AttachmentFragmentViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AttachmentFragmentViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AttachmentFragmentViewModel vm);
  }
}
