/*
 * Hands `ContainerCreatedRepository` instances to Dagger: the stored provider supplies a
 * `ContainerCreatedDAO` when `get` runs, and `newInstance` passes it into the repository
 * constructor.
 */
package com.velmenia.dev.appmobile.data.repositories;

import com.velmenia.dev.appmobile.data.database.dao.ContainerCreatedDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContainerCreatedRepository_Factory implements Factory<ContainerCreatedRepository> {
  private final Provider<ContainerCreatedDAO> containerCreatedDAOProvider;

  public ContainerCreatedRepository_Factory(
      Provider<ContainerCreatedDAO> containerCreatedDAOProvider) {
    this.containerCreatedDAOProvider = containerCreatedDAOProvider;
  }

  @Override
  public ContainerCreatedRepository get() {
    return newInstance(containerCreatedDAOProvider.get());
  }

  public static ContainerCreatedRepository_Factory create(
      Provider<ContainerCreatedDAO> containerCreatedDAOProvider) {
    // Static entry point that wraps the provider; nothing is resolved until `get` is called.
    return new ContainerCreatedRepository_Factory(containerCreatedDAOProvider);
  }

  public static ContainerCreatedRepository newInstance(ContainerCreatedDAO containerCreatedDAO) {
    return new ContainerCreatedRepository(containerCreatedDAO);
  }
}
