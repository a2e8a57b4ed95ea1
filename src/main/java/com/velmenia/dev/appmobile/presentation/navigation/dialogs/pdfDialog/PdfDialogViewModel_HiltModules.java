/*
 * Makes PdfDialogViewModel available to Hilt's view model lookup. KeyModule, in the
 * activity-retained component, puts the class into the HiltViewModelMap key set with the value
 * true. BindsModule, in ViewModelComponent, binds the injected PdfDialogViewModel into the
 * matching map as a ViewModel under the same lazy class key.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.pdfDialog;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PdfDialogViewModel_HiltModules {
  private PdfDialogViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PdfDialogViewModel.class)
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
    @LazyClassKey(PdfDialogViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PdfDialogViewModel vm);
  }
}
