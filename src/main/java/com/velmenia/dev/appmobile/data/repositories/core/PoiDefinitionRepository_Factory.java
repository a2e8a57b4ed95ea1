/*
 * Supplies PoiDefinitionRepository objects to Dagger. create wraps four providers, and each get
 * call asks them for a CoreApi, a CoreApiV2, a Resources and a PoiDefinitionDAO, then hands these
 * to newInstance, which runs the repository constructor. The factory keeps only the providers and
 * never a built repository, so whether instances are shared is decided by the providers and
 * bindings it is wired into.
 */
package com.velmenia.dev.appmobile.data.repositories.core;

import com.velmenia.dev.appmobile.data.local.database.entities.core.poi.poiDefinition.PoiDefinitionDAO;
import com.velmenia.dev.appmobile.data.remote.api.CoreApi;
import com.velmenia.dev.appmobile.data.remote.apiV2.core.CoreApiV2;
import com.velmenia.dev.appmobile.utils.Resources;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PoiDefinitionRepository_Factory implements Factory<PoiDefinitionRepository> {
  private final Provider<CoreApi> coreApiProvider;

  private final Provider<CoreApiV2> coreApiV2Provider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<PoiDefinitionDAO> poiDefinitionDaoProvider;

  /**
   * Private, so other code can only get an instance through create. It stores the providers
   * without calling them, so no dependency is resolved until get runs.
   */
  private PoiDefinitionRepository_Factory(Provider<CoreApi> coreApiProvider,
      Provider<CoreApiV2> coreApiV2Provider, Provider<Resources> resourcesProvider,
      Provider<PoiDefinitionDAO> poiDefinitionDaoProvider) {
    this.coreApiProvider = coreApiProvider;
    this.coreApiV2Provider = coreApiV2Provider;
    this.resourcesProvider = resourcesProvider;
    this.poiDefinitionDaoProvider = poiDefinitionDaoProvider;
  }

  @Override
  public PoiDefinitionRepository get() {
    // Java evaluates the four get calls left to right, so the API providers are asked before the
    // DAO provider. Every call resolves all four again and constructs a new repository from what
    // they return.
    return newInstance(coreApiProvider.get(), coreApiV2Provider.get(), resourcesProvider.get(), poiDefinitionDaoProvider.get());
  }

  public static PoiDefinitionRepository_Factory create(Provider<CoreApi> coreApiProvider,
      Provider<CoreApiV2> coreApiV2Provider, Provider<Resources> resourcesProvider,
      Provider<PoiDefinitionDAO> poiDefinitionDaoProvider) {
    return new PoiDefinitionRepository_Factory(coreApiProvider, coreApiV2Provider, resourcesProvider, poiDefinitionDaoProvider);
  }

  /**
   * Lets code that already holds the four dependencies build the repository directly, without any
   * provider. The arguments go to the constructor in the same order they arrive.
   */
  public static PoiDefinitionRepository newInstance(CoreApi coreApi, CoreApiV2 coreApiV2,
      Resources resources, PoiDefinitionDAO poiDefinitionDAO) {
    return new PoiDefinitionRepository(coreApi, coreApiV2, resources, poiDefinitionDAO);
  }
}
