/*
 * Produces `ContainerEstimateRepository` objects for Dagger; each `get` resolves a
 * `ContainerEstimateDAO` from the provider and builds a new repository around it through
 * `newInstance`.
 */
package com.velmenia.dev.appmobile.data.repositories;

import com.velmenia.dev.appmobile.data.database.dao.ContainerEstimateDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContainerEstimateRepository_Factory implements Factory<ContainerEstimateRepository> {
  private final Provider<ContainerEstimateDAO> containerEstimateDAOProvider;

  public ContainerEstimateRepository_Factory(
      Provider<ContainerEstimateDAO> containerEstimateDAOProvider) {
    this.containerEstimateDAOProvider = containerEstimateDAOProvider;
  }

  @Override
  public ContainerEstimateRepository get() {
    return newInstance(containerEstimateDAOProvider.get());
  }

  public static ContainerEstimateRepository_Factory create(
      Provider<ContainerEstimateDAO> containerEstimateDAOProvider) {
    // Only stores the provider; the DAO is fetched later, once per `get`.
    return new ContainerEstimateRepository_Factory(containerEstimateDAOProvider);
  }

  public static ContainerEstimateRepository newInstance(ContainerEstimateDAO containerEstimateDAO) {
    return new ContainerEstimateRepository(containerEstimateDAO);
  }
}
