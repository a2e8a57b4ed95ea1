/*
 * Dagger factory that creates a `ClientRepository` from the `ClientDAO` its provider returns,
 * using a new repository on each `get`.
 */
package com.velmenia.dev.appmobile.data.repositories;

import com.velmenia.dev.appmobile.data.database.dao.ClientDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClientRepository_Factory implements Factory<ClientRepository> {
  private final Provider<ClientDAO> clientDAOProvider;

  public ClientRepository_Factory(Provider<ClientDAO> clientDAOProvider) {
    this.clientDAOProvider = clientDAOProvider;
  }

  @Override
  public ClientRepository get() {
    return newInstance(clientDAOProvider.get());
  }

  public static ClientRepository_Factory create(Provider<ClientDAO> clientDAOProvider) {
    return new ClientRepository_Factory(clientDAOProvider);
  }

  /**
   * Builds a repository directly from a given DAO, with no provider involved.
   */
  public static ClientRepository newInstance(ClientDAO clientDAO) {
    return new ClientRepository(clientDAO);
  }
}
