package com.velmenia.dev.appmobile.presentation.shared.fragments.googleMapFragment;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class GoogleMapScreenViewModel_HiltModules {
  private GoogleMapScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the view model into the ViewModel map under its class key, so a factory can find it by
     * class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(GoogleMapScreenViewModel.class)
    public abstract ViewModel binds(GoogleMapScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Marker entry only: the value is always true, and the key records that the class is bound.
     */
    @Provides
    @IntoMap
    @LazyClassKey(GoogleMapScreenViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
