/*
 * Creates RotationHistoryRepository objects from a single RotationHistoryDAO provider; create
 * stores the provider, and get reads it and delegates construction to newInstance.
 */
package com.velmenia.dev.appmobile.data.repositories.round.realised.container;

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.rotationHistory.RotationHistoryDAO;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RotationHistoryRepository_Factory implements Factory<RotationHistoryRepository> {
  // Held for the factory's lifetime and queried once per get call, never at construction.
  private final Provider<RotationHistoryDAO> rotationHistoryDAOProvider;

  private RotationHistoryRepository_Factory(
      Provider<RotationHistoryDAO> rotationHistoryDAOProvider) {
    this.rotationHistoryDAOProvider = rotationHistoryDAOProvider;
  }

  @Override
  public RotationHistoryRepository get() {
    return newInstance(rotationHistoryDAOProvider.get());
  }

  public static RotationHistoryRepository_Factory create(
      Provider<RotationHistoryDAO> rotationHistoryDAOProvider) {
    // The constructor is private, so every factory of this type comes from create and holds
    // exactly one provider.
    return new RotationHistoryRepository_Factory(rotationHistoryDAOProvider);
  }

  public static RotationHistoryRepository newInstance(RotationHistoryDAO rotationHistoryDAO) {
    return new RotationHistoryRepository(rotationHistoryDAO);
  }
}
