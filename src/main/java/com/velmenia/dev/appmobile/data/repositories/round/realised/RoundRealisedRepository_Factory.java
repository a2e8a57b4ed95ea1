/*
 * Creates RoundRealisedRepository objects from a single RoundRealisedDAO provider, the same DAO
 * type that VehiclePositionRepository_Factory also injects.
 */
package com.velmenia.dev.appmobile.data.repositories.round.realised;

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.roundRealised.RoundRealisedDAO;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RoundRealisedRepository_Factory implements Factory<RoundRealisedRepository> {
  private final Provider<RoundRealisedDAO> roundRealisedDaoProvider;

  private RoundRealisedRepository_Factory(Provider<RoundRealisedDAO> roundRealisedDaoProvider) {
    this.roundRealisedDaoProvider = roundRealisedDaoProvider;
  }

  @Override
  public RoundRealisedRepository get() {
    return newInstance(roundRealisedDaoProvider.get());
  }

  public static RoundRealisedRepository_Factory create(
      Provider<RoundRealisedDAO> roundRealisedDaoProvider) {
    return new RoundRealisedRepository_Factory(roundRealisedDaoProvider);
  }

  // Static entry point that bypasses providers: a caller holding a DAO can build the repository
  // directly, and get delegates here so construction happens in one place. It adds no checks, so a
  // null DAO reaches the constructor unchanged.
  public static RoundRealisedRepository newInstance(RoundRealisedDAO roundRealisedDao) {
    return new RoundRealisedRepository(roundRealisedDao);
  }
}
