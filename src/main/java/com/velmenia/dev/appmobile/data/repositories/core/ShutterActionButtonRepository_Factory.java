/*
 * Supplies ShutterActionButtonRepository objects to Dagger from one ShutterActionButtonDAO
 * provider. Each get call resolves the DAO and passes it through newInstance to the repository
 * constructor. The factory keeps no instance itself, so any sharing comes from the binding around
 * it.
 */
package com.velmenia.dev.appmobile.data.repositories.core;

import com.velmenia.dev.appmobile.data.local.database.entities.core.shutterActionButton.ShutterActionButtonDAO;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ShutterActionButtonRepository_Factory implements Factory<ShutterActionButtonRepository> {
  private final Provider<ShutterActionButtonDAO> shutterActionButtonDAOProvider;

  /**
   * Private, so instances come only from create; storing the provider does not resolve the DAO.
   */
  private ShutterActionButtonRepository_Factory(
      Provider<ShutterActionButtonDAO> shutterActionButtonDAOProvider) {
    this.shutterActionButtonDAOProvider = shutterActionButtonDAOProvider;
  }

  @Override
  public ShutterActionButtonRepository get() {
    // The DAO is fetched afresh on each call, and each call returns a new repository.
    return newInstance(shutterActionButtonDAOProvider.get());
  }

  public static ShutterActionButtonRepository_Factory create(
      Provider<ShutterActionButtonDAO> shutterActionButtonDAOProvider) {
    return new ShutterActionButtonRepository_Factory(shutterActionButtonDAOProvider);
  }

  /**
   * Builds the repository from an already resolved DAO, bypassing the provider.
   */
  public static ShutterActionButtonRepository newInstance(
      ShutterActionButtonDAO shutterActionButtonDAO) {
    return new ShutterActionButtonRepository(shutterActionButtonDAO);
  }
}
