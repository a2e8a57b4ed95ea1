/*
 * Builds `ContainerRealisedRepository` instances for Dagger; each `get` fetches a
 * `ContainerRealisedDAO` from the provider and passes it to `newInstance`, which calls the
 * repository constructor.
 */
package com.velmenia.dev.appmobile.data.repositories;

import com.velmenia.dev.appmobile.data.database.dao.ContainerRealisedDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContainerRealisedRepository_Factory implements Factory<ContainerRealisedRepository> {
  private final Provider<ContainerRealisedDAO> containerRealisedDaoProvider;

  public ContainerRealisedRepository_Factory(
      Provider<ContainerRealisedDAO> containerRealisedDaoProvider) {
    this.containerRealisedDaoProvider = containerRealisedDaoProvider;
  }

  @Override
  public ContainerRealisedRepository get() {
    // A new repository is made per call; sharing of the DAO depends on the provider's scope.
    return newInstance(containerRealisedDaoProvider.get());
  }

  public static ContainerRealisedRepository_Factory create(
      Provider<ContainerRealisedDAO> containerRealisedDaoProvider) {
    return new ContainerRealisedRepository_Factory(containerRealisedDaoProvider);
  }

  public static ContainerRealisedRepository newInstance(
      ContainerRealisedDAO containerRealisedDao) {
    return new ContainerRealisedRepository(containerRealisedDao);
  }
}
