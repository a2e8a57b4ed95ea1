/*
 * Builds SelectVehicleViewModel objects from providers for the vehicle, driver and round
 * repositories, the planned-vehicle selection use case and a database transaction provider. create
 * stores the five providers, and get resolves each one per call and passes the results to
 * newInstance, which calls the constructor by position. newInstance can also be called directly by
 * code that already holds the dependencies.
 */
package com.velmenia.dev.appmobile.presentation.selection.selectVehicle;

import com.velmenia.dev.appmobile.data.local.database.DatabaseTransactionProvider;
import com.velmenia.dev.appmobile.data.repositories.core.DriverRepository;
import com.velmenia.dev.appmobile.data.repositories.core.VehicleRepository;
import com.velmenia.dev.appmobile.data.repositories.round.planned.RoundRepository;
import com.velmenia.dev.appmobile.domain.useCases.SelectPlannedVehicleUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SelectVehicleViewModel_Factory implements Factory<SelectVehicleViewModel> {
  private final Provider<VehicleRepository> vehicleRepositoryProvider;

  private final Provider<DriverRepository> driverRepositoryProvider;

  private final Provider<RoundRepository> roundRepositoryProvider;

  private final Provider<SelectPlannedVehicleUseCase> selectPlannedVehicleUseCaseProvider;

  /**
   * Despite its name, this is a Provider wrapping a DatabaseTransactionProvider; its get yields
   * the DatabaseTransactionProvider handed to the view model.
   */
  private final Provider<DatabaseTransactionProvider> databaseTransactionProvider;

  /**
   * Private, so create is the only entry point. The providers are stored without being resolved.
   */
  private SelectVehicleViewModel_Factory(Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<DriverRepository> driverRepositoryProvider,
      Provider<RoundRepository> roundRepositoryProvider,
      Provider<SelectPlannedVehicleUseCase> selectPlannedVehicleUseCaseProvider,
      Provider<DatabaseTransactionProvider> databaseTransactionProvider) {
    this.vehicleRepositoryProvider = vehicleRepositoryProvider;
    this.driverRepositoryProvider = driverRepositoryProvider;
    this.roundRepositoryProvider = roundRepositoryProvider;
    this.selectPlannedVehicleUseCaseProvider = selectPlannedVehicleUseCaseProvider;
    this.databaseTransactionProvider = databaseTransactionProvider;
  }

  @Override
  public SelectVehicleViewModel get() {
    // Every call resolves all five providers again and returns a new view model; the argument
    // order must track the constructor's parameter order.
    return newInstance(vehicleRepositoryProvider.get(), driverRepositoryProvider.get(), roundRepositoryProvider.get(), selectPlannedVehicleUseCaseProvider.get(), databaseTransactionProvider.get());
  }

  public static SelectVehicleViewModel_Factory create(
      Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<DriverRepository> driverRepositoryProvider,
      Provider<RoundRepository> roundRepositoryProvider,
      Provider<SelectPlannedVehicleUseCase> selectPlannedVehicleUseCaseProvider,
      Provider<DatabaseTransactionProvider> databaseTransactionProvider) {
    return new SelectVehicleViewModel_Factory(vehicleRepositoryProvider, driverRepositoryProvider, roundRepositoryProvider, selectPlannedVehicleUseCaseProvider, databaseTransactionProvider);
  }

  public static SelectVehicleViewModel newInstance(VehicleRepository vehicleRepository,
      DriverRepository driverRepository, RoundRepository roundRepository,
      SelectPlannedVehicleUseCase selectPlannedVehicleUseCase,
      DatabaseTransactionProvider databaseTransactionProvider) {
    // No null checks or copying happen here; values go straight to the constructor.
    return new SelectVehicleViewModel(vehicleRepository, driverRepository, roundRepository, selectPlannedVehicleUseCase, databaseTransactionProvider);
  }
}
