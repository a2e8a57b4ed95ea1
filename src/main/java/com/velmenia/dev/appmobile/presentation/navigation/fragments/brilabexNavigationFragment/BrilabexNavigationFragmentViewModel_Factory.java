/*
 * Wires a BrilabexNavigationFragmentViewModel from a BrilabexEventService and a
 * NavigationMapService. create() stores the two providers, and get() draws one value from each. It
 * then passes them to newInstance(), which calls the view-model constructor directly.
 */
package com.velmenia.dev.appmobile.presentation.navigation.fragments.brilabexNavigationFragment;

import com.velmenia.dev.appmobile.core.navigator.NavigationMapService;
import com.velmenia.dev.appmobile.utils.brilabex.events.BrilabexEventService;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new BrilabexNavigationFragmentViewModel on every get(), resolving both services from their
 * providers at that moment.
 */
public final class BrilabexNavigationFragmentViewModel_Factory implements Factory<BrilabexNavigationFragmentViewModel> {
  /**
   * Read on every get(). Whether that yields a fresh or a shared service depends on how this
   * provider is bound, not on this factory.
   */
  private final Provider<BrilabexEventService> brilabexEventServiceProvider;

  private final Provider<NavigationMapService> navigationMapServiceProvider;

  /**
   * Private, so create() is the only way to obtain a factory. Both providers are stored as given,
   * with no null check.
   */
  private BrilabexNavigationFragmentViewModel_Factory(
      Provider<BrilabexEventService> brilabexEventServiceProvider,
      Provider<NavigationMapService> navigationMapServiceProvider) {
    this.brilabexEventServiceProvider = brilabexEventServiceProvider;
    this.navigationMapServiceProvider = navigationMapServiceProvider;
  }

  @Override
  public BrilabexNavigationFragmentViewModel get() {
    // Arguments are evaluated left to right, so the event service is resolved before the
    // navigation map service. If either provider throws, no view model is built.
    return newInstance(brilabexEventServiceProvider.get(), navigationMapServiceProvider.get());
  }

  public static BrilabexNavigationFragmentViewModel_Factory create(
      Provider<BrilabexEventService> brilabexEventServiceProvider,
      Provider<NavigationMapService> navigationMapServiceProvider) {
    return new BrilabexNavigationFragmentViewModel_Factory(brilabexEventServiceProvider, navigationMapServiceProvider);
  }

  public static BrilabexNavigationFragmentViewModel newInstance(BrilabexEventService brilabexEventService,
      NavigationMapService navigationMapService) {
    return new BrilabexNavigationFragmentViewModel(brilabexEventService, navigationMapService);
  }
}
