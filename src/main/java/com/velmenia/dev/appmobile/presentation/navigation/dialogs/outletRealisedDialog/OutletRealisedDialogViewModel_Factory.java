/*
 * Constructs OutletRealisedDialogViewModel on demand for Dagger. create keeps one provider per
 * constructor dependency, and each get call asks both providers for an instance and hands them, in
 * constructor order, to newInstance. The factory itself stores no view model, so every get call
 * builds a new one, while repository reuse depends entirely on the scoping of the providers passed
 * to create.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.outletRealisedDialog;

import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.RoutePartRepository;
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.RoutePartRealisedRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OutletRealisedDialogViewModel_Factory implements Factory<OutletRealisedDialogViewModel> {
  private final Provider<RoutePartRepository> routePartRepositoryProvider;

  private final Provider<RoutePartRealisedRepository> routePartRealisedRepositoryProvider;

  private OutletRealisedDialogViewModel_Factory(
      Provider<RoutePartRepository> routePartRepositoryProvider,
      Provider<RoutePartRealisedRepository> routePartRealisedRepositoryProvider) {
    this.routePartRepositoryProvider = routePartRepositoryProvider;
    this.routePartRealisedRepositoryProvider = routePartRealisedRepositoryProvider;
  }

  @Override
  public OutletRealisedDialogViewModel get() {
    // Both providers are asked on every call, so a provider that returns fresh objects yields
    // fresh repositories for each view model.
    return newInstance(routePartRepositoryProvider.get(), routePartRealisedRepositoryProvider.get());
  }

  public static OutletRealisedDialogViewModel_Factory create(
      Provider<RoutePartRepository> routePartRepositoryProvider,
      Provider<RoutePartRealisedRepository> routePartRealisedRepositoryProvider) {
    return new OutletRealisedDialogViewModel_Factory(routePartRepositoryProvider, routePartRealisedRepositoryProvider);
  }

  /**
   * Lets a caller that already holds both repositories build the view model without going through
   * providers.
   */
  public static OutletRealisedDialogViewModel newInstance(RoutePartRepository routePartRepository,
      RoutePartRealisedRepository routePartRealisedRepository) {
    return new OutletRealisedDialogViewModel(routePartRepository, routePartRealisedRepository);
  }
}
