/*
 * Supplies a VehicleDAO. get() always takes a UnicoDatabase from its provider and hands it to
 * UnicoModule.INSTANCE.provideVehicleDAO, so the DAO comes from whatever database that provider
 * yields.
 */
package com.velmenia.dev.appmobile.utils;

import com.velmenia.dev.appmobile.data.database.UnicoDatabase;
import com.velmenia.dev.appmobile.data.database.dao.VehicleDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UnicoModule_ProvideVehicleDAOFactory implements Factory<VehicleDAO> {
  private final Provider<UnicoDatabase> unicoDatabaseProvider;

  public UnicoModule_ProvideVehicleDAOFactory(Provider<UnicoDatabase> unicoDatabaseProvider) {
    this.unicoDatabaseProvider = unicoDatabaseProvider;
  }

  @Override
  public VehicleDAO get() {
    // Looks the database up again on each call, so whether two calls share one database depends
    // only on how that provider is scoped.
    return provideVehicleDAO(unicoDatabaseProvider.get());
  }

  public static UnicoModule_ProvideVehicleDAOFactory create(
      Provider<UnicoDatabase> unicoDatabaseProvider) {
    return new UnicoModule_ProvideVehicleDAOFactory(unicoDatabaseProvider);
  }

  public static VehicleDAO provideVehicleDAO(UnicoDatabase unicoDatabase) {
    // Throws instead of returning when the module yields a null DAO.
    return Preconditions.checkNotNullFromProvides(UnicoModule.INSTANCE.provideVehicleDAO(unicoDatabase));
  }
}
