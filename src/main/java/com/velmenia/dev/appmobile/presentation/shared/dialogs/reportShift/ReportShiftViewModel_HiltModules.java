package com.velmenia.dev.appmobile.presentation.shared.dialogs.reportShift;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ReportShiftViewModel_HiltModules {
  private ReportShiftViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Registers the view model in the ViewModel map keyed by its class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ReportShiftViewModel.class)
    public abstract ViewModel binds(ReportShiftViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The true value carries no meaning; only the key entry matters.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ReportShiftViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
