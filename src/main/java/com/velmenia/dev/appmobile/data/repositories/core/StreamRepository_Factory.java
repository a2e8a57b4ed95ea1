/*
 * Supplies StreamRepository objects to Dagger. It holds providers for the CoreApi and CoreApiV2
 * clients, a StreamDAO and Resources. Each get call resolves all four and passes them to
 * newInstance, which calls the constructor. Here the DAO sits third, before Resources, and that
 * order holds through every member. The factory caches nothing, so whether instances are shared
 * depends on the binding that wraps it.
 */
package com.velmenia.dev.appmobile.data.repositories.core;

import com.velmenia.dev.appmobile.data.local.database.entities.core.stream.StreamDAO;
import com.velmenia.dev.appmobile.data.remote.api.CoreApi;
import com.velmenia.dev.appmobile.data.remote.apiV2.core.CoreApiV2;
import com.velmenia.dev.appmobile.utils.Resources;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StreamRepository_Factory implements Factory<StreamRepository> {
  private final Provider<CoreApi> coreApiProvider;

  private final Provider<CoreApiV2> coreApiV2Provider;

  private final Provider<StreamDAO> streamDaoProvider;

  private final Provider<Resources> resourcesProvider;

  /**
   * Private, so create is the only way to obtain the factory; the providers are not called yet.
   */
  private StreamRepository_Factory(Provider<CoreApi> coreApiProvider,
      Provider<CoreApiV2> coreApiV2Provider, Provider<StreamDAO> streamDaoProvider,
      Provider<Resources> resourcesProvider) {
    this.coreApiProvider = coreApiProvider;
    this.coreApiV2Provider = coreApiV2Provider;
    this.streamDaoProvider = streamDaoProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public StreamRepository get() {
    // The providers are asked left to right, so the DAO is resolved after both API clients and
    // before Resources. Each call builds a new repository.
    return newInstance(coreApiProvider.get(), coreApiV2Provider.get(), streamDaoProvider.get(), resourcesProvider.get());
  }

  public static StreamRepository_Factory create(Provider<CoreApi> coreApiProvider,
      Provider<CoreApiV2> coreApiV2Provider, Provider<StreamDAO> streamDaoProvider,
      Provider<Resources> resourcesProvider) {
    return new StreamRepository_Factory(coreApiProvider, coreApiV2Provider, streamDaoProvider, resourcesProvider);
  }

  /**
   * Direct construction for callers already holding both API clients, the DAO and Resources, in
   * that order.
   */
  public static StreamRepository newInstance(CoreApi coreApi, CoreApiV2 coreApiV2,
      StreamDAO streamDAO, Resources resources) {
    return new StreamRepository(coreApi, coreApiV2, streamDAO, resources);
  }
}
