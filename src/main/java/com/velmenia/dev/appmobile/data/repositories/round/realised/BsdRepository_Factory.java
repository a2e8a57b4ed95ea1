/*
 * Builds BsdRepository instances for Dagger from four providers: a BsdDAO, two remote API clients
 * and a Resources object. create stores the providers, get pulls one value from each and hands
 * them to newInstance, which calls the repository constructor directly. Nothing is cached here, so
 * each get call yields a new repository unless the caller scopes this factory.
 */
package com.velmenia.dev.appmobile.data.repositories.round.realised;

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.bsd.BsdDAO;
import com.velmenia.dev.appmobile.data.remote.api.CoreApi;
import com.velmenia.dev.appmobile.data.remote.apiV2.core.CoreApiV2;
import com.velmenia.dev.appmobile.utils.Resources;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BsdRepository_Factory implements Factory<BsdRepository> {
  private final Provider<BsdDAO> bsdDAOProvider;

  private final Provider<CoreApi> coreApiProvider;

  private final Provider<CoreApiV2> coreApiV2Provider;

  private final Provider<Resources> resourcesProvider;

  private BsdRepository_Factory(Provider<BsdDAO> bsdDAOProvider,
      Provider<CoreApi> coreApiProvider, Provider<CoreApiV2> coreApiV2Provider,
      Provider<Resources> resourcesProvider) {
    this.bsdDAOProvider = bsdDAOProvider;
    this.coreApiProvider = coreApiProvider;
    this.coreApiV2Provider = coreApiV2Provider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public BsdRepository get() {
    // Java evaluates the arguments left to right, so the DAO provider is queried first and the
    // Resources provider last. If any get throws, no repository is made and the providers after it
    // are not queried.
    return newInstance(bsdDAOProvider.get(), coreApiProvider.get(), coreApiV2Provider.get(), resourcesProvider.get());
  }

  public static BsdRepository_Factory create(Provider<BsdDAO> bsdDAOProvider,
      Provider<CoreApi> coreApiProvider, Provider<CoreApiV2> coreApiV2Provider,
      Provider<Resources> resourcesProvider) {
    return new BsdRepository_Factory(bsdDAOProvider, coreApiProvider, coreApiV2Provider, resourcesProvider);
  }

  public static BsdRepository newInstance(BsdDAO bsdDAO, CoreApi coreApi, CoreApiV2 coreApiV2,
      Resources resources) {
    return new BsdRepository(bsdDAO, coreApi, coreApiV2, resources);
  }
}
