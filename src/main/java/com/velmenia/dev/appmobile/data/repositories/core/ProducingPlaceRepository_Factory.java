/*
 * Supplies ProducingPlaceRepository objects to Dagger. It keeps providers for a ProducingPlaceDAO,
 * the two API clients and Resources; each get call resolves all four and hands them to
 * newInstance, which calls the constructor. Here the DAO comes first rather than last, and that
 * order runs through the fields, create, get and newInstance alike. No built repository is stored,
 * so whether instances are shared depends on the wrapping binding.
 */
package com.velmenia.dev.appmobile.data.repositories.core;

import com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlace.ProducingPlaceDAO;
import com.velmenia.dev.appmobile.data.remote.api.CoreApi;
import com.velmenia.dev.appmobile.data.remote.apiV2.core.CoreApiV2;
import com.velmenia.dev.appmobile.utils.Resources;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProducingPlaceRepository_Factory implements Factory<ProducingPlaceRepository> {
  private final Provider<ProducingPlaceDAO> producingPlaceDAOProvider;

  private final Provider<CoreApi> coreApiProvider;

  private final Provider<CoreApiV2> coreApiV2Provider;

  private final Provider<Resources> resourcesProvider;

  /**
   * Private, so create is the only entry point; the providers are stored unresolved until get is
   * called.
   */
  private ProducingPlaceRepository_Factory(Provider<ProducingPlaceDAO> producingPlaceDAOProvider,
      Provider<CoreApi> coreApiProvider, Provider<CoreApiV2> coreApiV2Provider,
      Provider<Resources> resourcesProvider) {
    this.producingPlaceDAOProvider = producingPlaceDAOProvider;
    this.coreApiProvider = coreApiProvider;
    this.coreApiV2Provider = coreApiV2Provider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public ProducingPlaceRepository get() {
    // Because the arguments are evaluated left to right, the DAO provider is asked before the API
    // and Resources providers. Each call resolves all four again and builds a new repository.
    return newInstance(producingPlaceDAOProvider.get(), coreApiProvider.get(), coreApiV2Provider.get(), resourcesProvider.get());
  }

  public static ProducingPlaceRepository_Factory create(
      Provider<ProducingPlaceDAO> producingPlaceDAOProvider, Provider<CoreApi> coreApiProvider,
      Provider<CoreApiV2> coreApiV2Provider, Provider<Resources> resourcesProvider) {
    return new ProducingPlaceRepository_Factory(producingPlaceDAOProvider, coreApiProvider, coreApiV2Provider, resourcesProvider);
  }

  /**
   * Direct constructor path for callers that already hold the DAO, both API clients and Resources,
   * in that order.
   */
  public static ProducingPlaceRepository newInstance(ProducingPlaceDAO producingPlaceDAO,
      CoreApi coreApi, CoreApiV2 coreApiV2, Resources resources) {
    return new ProducingPlaceRepository(producingPlaceDAO, coreApi, coreApiV2, resources);
  }
}
