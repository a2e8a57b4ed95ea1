/*
 * Builds SearchProducingPlacePanelViewModel objects from a producing-place repository provider and
 * a round repository provider. The create method stores both providers without calling them. Each
 * get() then asks both providers, producing-place first, and hands the values to newInstance,
 * which calls the constructor.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.addStepDialog;

import com.velmenia.dev.appmobile.data.repositories.core.ProducingPlaceRepository;
import com.velmenia.dev.appmobile.data.repositories.round.planned.RoundRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SearchProducingPlacePanelViewModel_Factory implements Factory<SearchProducingPlacePanelViewModel> {
  private final Provider<ProducingPlaceRepository> producingPlaceRepositoryProvider;

  private final Provider<RoundRepository> roundRepositoryProvider;

  private SearchProducingPlacePanelViewModel_Factory(
      Provider<ProducingPlaceRepository> producingPlaceRepositoryProvider,
      Provider<RoundRepository> roundRepositoryProvider) {
    this.producingPlaceRepositoryProvider = producingPlaceRepositoryProvider;
    this.roundRepositoryProvider = roundRepositoryProvider;
  }

  @Override
  public SearchProducingPlacePanelViewModel get() {
    // Both providers are asked on every call, and each get() returns a fresh view-model. If the
    // first provider throws, the second is not called.
    return newInstance(producingPlaceRepositoryProvider.get(), roundRepositoryProvider.get());
  }

  public static SearchProducingPlacePanelViewModel_Factory create(
      Provider<ProducingPlaceRepository> producingPlaceRepositoryProvider,
      Provider<RoundRepository> roundRepositoryProvider) {
    return new SearchProducingPlacePanelViewModel_Factory(producingPlaceRepositoryProvider, roundRepositoryProvider);
  }

  /**
   * Takes ready repositories and skips the providers, so callers that already hold them can build
   * a view-model directly.
   */
  public static SearchProducingPlacePanelViewModel newInstance(
      ProducingPlaceRepository producingPlaceRepository, RoundRepository roundRepository) {
    return new SearchProducingPlacePanelViewModel(producingPlaceRepository, roundRepository);
  }
}
