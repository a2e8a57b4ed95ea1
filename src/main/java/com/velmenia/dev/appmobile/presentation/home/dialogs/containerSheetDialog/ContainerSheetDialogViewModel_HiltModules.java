package com.velmenia.dev.appmobile.presentation.home.dialogs.containerSheetDialog;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ContainerSheetDialogViewModel_HiltModules {
  private ContainerSheetDialogViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds a marker entry keyed by ContainerSheetDialogViewModel. The true value only records that
     * the key is present.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ContainerSheetDialogViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Maps the same class key to the view model instance, so a lookup by class returns it typed as
     * ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ContainerSheetDialogViewModel.class)
    public abstract ViewModel binds(ContainerSheetDialogViewModel vm);
  }
}
