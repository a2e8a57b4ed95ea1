/*
 * Creates RouteStateDialogViewModel for Dagger from its single dependency, the realised route part
 * repository. create wraps that provider, and each get call fetches one repository from it and
 * passes it to newInstance, which builds a new view model every time.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.routeStateDialog;

import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.RoutePartRealisedRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RouteStateDialogViewModel_Factory implements Factory<RouteStateDialogViewModel> {
  private final Provider<RoutePartRealisedRepository> routePartRealisedRepositoryProvider;

  private RouteStateDialogViewModel_Factory(
      Provider<RoutePartRealisedRepository> routePartRealisedRepositoryProvider) {
    this.routePartRealisedRepositoryProvider = routePartRealisedRepositoryProvider;
  }

  @Override
  public RouteStateDialogViewModel get() {
    // The provider is queried on each call, so whether view models share one repository depends on
    // how that provider is scoped.
    return newInstance(routePartRealisedRepositoryProvider.get());
  }

  public static RouteStateDialogViewModel_Factory create(
      Provider<RoutePartRealisedRepository> routePartRealisedRepositoryProvider) {
    return new RouteStateDialogViewModel_Factory(routePartRealisedRepositoryProvider);
  }

  public static RouteStateDialogViewModel newInstance(
      RoutePartRealisedRepository routePartRealisedRepository) {
    return new RouteStateDialogViewModel(routePartRealisedRepository);
  }
}
