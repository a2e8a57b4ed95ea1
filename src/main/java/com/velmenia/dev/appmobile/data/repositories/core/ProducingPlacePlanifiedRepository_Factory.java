/*
 * Supplies ProducingPlacePlanifiedRepository objects to Dagger. Unlike most repositories here, it
 * needs no local DAO: only the CoreApi and CoreApiV2 clients and Resources. Each get call resolves
 * those three providers and passes the values through newInstance to the constructor. The factory
 * holds no built instance, so sharing depends on how it is bound.
 */
package com.velmenia.dev.appmobile.data.repositories.core;

import com.velmenia.dev.appmobile.data.remote.api.CoreApi;
import com.velmenia.dev.appmobile.data.remote.apiV2.core.CoreApiV2;
import com.velmenia.dev.appmobile.utils.Resources;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProducingPlacePlanifiedRepository_Factory implements Factory<ProducingPlacePlanifiedRepository> {
  private final Provider<CoreApi> coreApiProvider;

  private final Provider<CoreApiV2> coreApiV2Provider;

  private final Provider<Resources> resourcesProvider;

  /**
   * Private, so instances come only from create; the providers are kept but not called until get.
   */
  private ProducingPlacePlanifiedRepository_Factory(Provider<CoreApi> coreApiProvider,
      Provider<CoreApiV2> coreApiV2Provider, Provider<Resources> resourcesProvider) {
    this.coreApiProvider = coreApiProvider;
    this.coreApiV2Provider = coreApiV2Provider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public ProducingPlacePlanifiedRepository get() {
    // The three providers are asked left to right on every call, and a new repository is built
    // from their results.
    return newInstance(coreApiProvider.get(), coreApiV2Provider.get(), resourcesProvider.get());
  }

  public static ProducingPlacePlanifiedRepository_Factory create(
      Provider<CoreApi> coreApiProvider, Provider<CoreApiV2> coreApiV2Provider,
      Provider<Resources> resourcesProvider) {
    return new ProducingPlacePlanifiedRepository_Factory(coreApiProvider, coreApiV2Provider, resourcesProvider);
  }

  /**
   * Lets code holding the two API clients and Resources construct the repository without going
   * through providers.
   */
  public static ProducingPlacePlanifiedRepository newInstance(CoreApi coreApi, CoreApiV2 coreApiV2,
      Resources resources) {
    return new ProducingPlacePlanifiedRepository(coreApi, coreApiV2, resources);
  }
}
