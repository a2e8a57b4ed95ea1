/*
 * Supplies a VehiclePositionDAO in the same way the VehicleDAO factory does, from the same
 * UnicoDatabase type. get() resolves the database provider, then provideVehiclePositionDAO
 * forwards the database to UnicoModule.INSTANCE and checks the result.
 */
package com.velmenia.dev.appmobile.utils;

import com.velmenia.dev.appmobile.data.database.UnicoDatabase;
import com.velmenia.dev.appmobile.data.database.dao.VehiclePositionDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UnicoModule_ProvideVehiclePositionDAOFactory implements Factory<VehiclePositionDAO> {
  private final Provider<UnicoDatabase> unicoDatabaseProvider;

  public UnicoModule_ProvideVehiclePositionDAOFactory(
      Provider<UnicoDatabase> unicoDatabaseProvider) {
    this.unicoDatabaseProvider = unicoDatabaseProvider;
  }

  @Override
  public VehiclePositionDAO get() {
    // The database provider is resolved before the module method runs, so a failure while building
    // the database surfaces from this call.
    return provideVehiclePositionDAO(unicoDatabaseProvider.get());
  }

  public static UnicoModule_ProvideVehiclePositionDAOFactory create(
      Provider<UnicoDatabase> unicoDatabaseProvider) {
    return new UnicoModule_ProvideVehiclePositionDAOFactory(unicoDatabaseProvider);
  }

  public static VehiclePositionDAO provideVehiclePositionDAO(UnicoDatabase unicoDatabase) {
    // A null from the module raises an exception through checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(UnicoModule.INSTANCE.provideVehiclePositionDAO(unicoDatabase));
  }
}
