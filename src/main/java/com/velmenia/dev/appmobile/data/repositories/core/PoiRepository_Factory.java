/*
 * Supplies PoiRepository objects to Dagger. It holds providers for the two API clients, Resources
 * and a PoiDAO, resolves all four on each get call, and passes them through newInstance to the
 * repository constructor. Nothing built is kept in the factory, so one instance is shared only if
 * the wrapping binding caches it.
 */
package com.velmenia.dev.appmobile.data.repositories.core;

import com.velmenia.dev.appmobile.data.local.database.entities.core.poi.poi.PoiDAO;
import com.velmenia.dev.appmobile.data.remote.api.CoreApi;
import com.velmenia.dev.appmobile.data.remote.apiV2.core.CoreApiV2;
import com.velmenia.dev.appmobile.utils.Resources;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PoiRepository_Factory implements Factory<PoiRepository> {
  private final Provider<CoreApi> coreApiProvider;

  private final Provider<CoreApiV2> coreApiV2Provider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<PoiDAO> poiDAOProvider;

  /**
   * Only reachable through create; it only keeps the four providers and does not call them here.
   */
  private PoiRepository_Factory(Provider<CoreApi> coreApiProvider,
      Provider<CoreApiV2> coreApiV2Provider, Provider<Resources> resourcesProvider,
      Provider<PoiDAO> poiDAOProvider) {
    this.coreApiProvider = coreApiProvider;
    this.coreApiV2Provider = coreApiV2Provider;
    this.resourcesProvider = resourcesProvider;
    this.poiDAOProvider = poiDAOProvider;
  }

  @Override
  public PoiRepository get() {
    // Each call pulls fresh values from all four providers, in argument order, and returns a newly
    // constructed PoiRepository.
    return newInstance(coreApiProvider.get(), coreApiV2Provider.get(), resourcesProvider.get(), poiDAOProvider.get());
  }

  public static PoiRepository_Factory create(Provider<CoreApi> coreApiProvider,
      Provider<CoreApiV2> coreApiV2Provider, Provider<Resources> resourcesProvider,
      Provider<PoiDAO> poiDAOProvider) {
    return new PoiRepository_Factory(coreApiProvider, coreApiV2Provider, resourcesProvider, poiDAOProvider);
  }

  /**
   * Direct construction path for callers that already hold resolved dependencies, bypassing the
   * providers entirely.
   */
  public static PoiRepository newInstance(CoreApi coreApi, CoreApiV2 coreApiV2,
      Resources resources, PoiDAO poiDAO) {
    return new PoiRepository(coreApi, coreApiV2, resources, poiDAO);
  }
}
