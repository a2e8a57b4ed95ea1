/*
 * Assembles VehiclePositionRepository objects from three providers: the UnicoDatabase itself, a
 * VehiclePositionDAO and a RoundRealisedDAO. The constructor is private, so create is the only way
 * to obtain the factory. get then pulls the database, then each DAO, and passes them to
 * newInstance. Each get builds a fresh repository, and the providers, not this class, decide
 * whether the database and DAOs are shared instances.
 */
package com.velmenia.dev.appmobile.data.repositories.round.realised;

import com.velmenia.dev.appmobile.data.local.database.UnicoDatabase;
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.roundRealised.RoundRealisedDAO;
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.vehiclePosition.VehiclePositionDAO;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VehiclePositionRepository_Factory implements Factory<VehiclePositionRepository> {
  private final Provider<UnicoDatabase> databaseProvider;

  private final Provider<VehiclePositionDAO> vehiclePositionDAOProvider;

  private final Provider<RoundRealisedDAO> roundRealisedDAOProvider;

  // The providers are only stored here and none is invoked until get, so building the factory does
  // not touch the database.
  private VehiclePositionRepository_Factory(Provider<UnicoDatabase> databaseProvider,
      Provider<VehiclePositionDAO> vehiclePositionDAOProvider,
      Provider<RoundRealisedDAO> roundRealisedDAOProvider) {
    this.databaseProvider = databaseProvider;
    this.vehiclePositionDAOProvider = vehiclePositionDAOProvider;
    this.roundRealisedDAOProvider = roundRealisedDAOProvider;
  }

  @Override
  public VehiclePositionRepository get() {
    return newInstance(databaseProvider.get(), vehiclePositionDAOProvider.get(), roundRealisedDAOProvider.get());
  }

  public static VehiclePositionRepository_Factory create(Provider<UnicoDatabase> databaseProvider,
      Provider<VehiclePositionDAO> vehiclePositionDAOProvider,
      Provider<RoundRealisedDAO> roundRealisedDAOProvider) {
    return new VehiclePositionRepository_Factory(databaseProvider, vehiclePositionDAOProvider, roundRealisedDAOProvider);
  }

  public static VehiclePositionRepository newInstance(UnicoDatabase database,
      VehiclePositionDAO vehiclePositionDAO, RoundRealisedDAO roundRealisedDAO) {
    return new VehiclePositionRepository(database, vehiclePositionDAO, roundRealisedDAO);
  }
}
