/*
 * Supplies ProducingPlaceActionButtonRepository objects to Dagger from a single
 * ProducingPlaceActionButtonDAO provider. On each get call the DAO is resolved and passed through
 * newInstance to the repository constructor; the factory caches nothing itself.
 */
package com.velmenia.dev.appmobile.data.repositories.core;

import com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlaceActionButton.ProducingPlaceActionButtonDAO;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProducingPlaceActionButtonRepository_Factory implements Factory<ProducingPlaceActionButtonRepository> {
  private final Provider<ProducingPlaceActionButtonDAO> producingPlaceActionButtonDAOProvider;

  /**
   * Private, so create is the only way in; storing the provider here does not resolve the DAO yet.
   */
  private ProducingPlaceActionButtonRepository_Factory(
      Provider<ProducingPlaceActionButtonDAO> producingPlaceActionButtonDAOProvider) {
    this.producingPlaceActionButtonDAOProvider = producingPlaceActionButtonDAOProvider;
  }

  @Override
  public ProducingPlaceActionButtonRepository get() {
    // The DAO is fetched anew on every call, and a new repository wraps it each time.
    return newInstance(producingPlaceActionButtonDAOProvider.get());
  }

  public static ProducingPlaceActionButtonRepository_Factory create(
      Provider<ProducingPlaceActionButtonDAO> producingPlaceActionButtonDAOProvider) {
    return new ProducingPlaceActionButtonRepository_Factory(producingPlaceActionButtonDAOProvider);
  }

  public static ProducingPlaceActionButtonRepository newInstance(
      ProducingPlaceActionButtonDAO producingPlaceActionButtonDAO) {
    // Builds the repository from a DAO the caller already has, with no provider involved.
    return new ProducingPlaceActionButtonRepository(producingPlaceActionButtonDAO);
  }
}
