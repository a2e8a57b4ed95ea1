/*
 * Builds SelectRoundScreenViewModel instances for Hilt: create stores six dependency providers,
 * and each get call reads every provider once and passes the values to newInstance, which runs the
 * view model constructor. newInstance takes plain values, so the view model can also be built from
 * dependencies that already exist. The factory's only state is the final provider references.
 */
package com.velmenia.dev.appmobile.presentation.selection.selectRound;

import com.velmenia.dev.appmobile.data.local.database.DatabaseTransactionProvider;
import com.velmenia.dev.appmobile.data.repositories.core.DriverRepository;
import com.velmenia.dev.appmobile.data.repositories.round.planned.ItineraryRepository;
import com.velmenia.dev.appmobile.data.repositories.round.planned.RoundRepository;
import com.velmenia.dev.appmobile.domain.useCases.GetRemoteRoundsUseCase;
import com.velmenia.dev.appmobile.domain.useCases.SelectPlannedVehicleUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SelectRoundScreenViewModel_Factory implements Factory<SelectRoundScreenViewModel> {
  private final Provider<RoundRepository> roundRepositoryProvider;

  private final Provider<ItineraryRepository> itineraryRepositoryProvider;

  private final Provider<DriverRepository> driverRepositoryProvider;

  private final Provider<GetRemoteRoundsUseCase> getRemoteRoundsUseCaseProvider;

  private final Provider<SelectPlannedVehicleUseCase> selectPlannedVehicleUseCaseProvider;

  /**
   * Unlike the other fields, the name has no extra Provider suffix, yet it still holds a Dagger
   * Provider whose get returns the DatabaseTransactionProvider.
   */
  private final Provider<DatabaseTransactionProvider> databaseTransactionProvider;

  /**
   * Private, so create is the only way to obtain a factory; providers are stored as given, with no
   * null checks, so a null one fails only when get runs.
   */
  private SelectRoundScreenViewModel_Factory(Provider<RoundRepository> roundRepositoryProvider,
      Provider<ItineraryRepository> itineraryRepositoryProvider,
      Provider<DriverRepository> driverRepositoryProvider,
      Provider<GetRemoteRoundsUseCase> getRemoteRoundsUseCaseProvider,
      Provider<SelectPlannedVehicleUseCase> selectPlannedVehicleUseCaseProvider,
      Provider<DatabaseTransactionProvider> databaseTransactionProvider) {
    this.roundRepositoryProvider = roundRepositoryProvider;
    this.itineraryRepositoryProvider = itineraryRepositoryProvider;
    this.driverRepositoryProvider = driverRepositoryProvider;
    this.getRemoteRoundsUseCaseProvider = getRemoteRoundsUseCaseProvider;
    this.selectPlannedVehicleUseCaseProvider = selectPlannedVehicleUseCaseProvider;
    this.databaseTransactionProvider = databaseTransactionProvider;
  }

  @Override
  public SelectRoundScreenViewModel get() {
    // Providers are read left to right in constructor order, round repository first and database
    // transaction provider last; a new view model is returned on every call.
    return newInstance(roundRepositoryProvider.get(), itineraryRepositoryProvider.get(), driverRepositoryProvider.get(), getRemoteRoundsUseCaseProvider.get(), selectPlannedVehicleUseCaseProvider.get(), databaseTransactionProvider.get());
  }

  /**
   * Only wraps the providers; no dependency is created until get runs.
   */
  public static SelectRoundScreenViewModel_Factory create(
      Provider<RoundRepository> roundRepositoryProvider,
      Provider<ItineraryRepository> itineraryRepositoryProvider,
      Provider<DriverRepository> driverRepositoryProvider,
      Provider<GetRemoteRoundsUseCase> getRemoteRoundsUseCaseProvider,
      Provider<SelectPlannedVehicleUseCase> selectPlannedVehicleUseCaseProvider,
      Provider<DatabaseTransactionProvider> databaseTransactionProvider) {
    return new SelectRoundScreenViewModel_Factory(roundRepositoryProvider, itineraryRepositoryProvider, driverRepositoryProvider, getRemoteRoundsUseCaseProvider, selectPlannedVehicleUseCaseProvider, databaseTransactionProvider);
  }

  /**
   * Passes its six arguments straight to the SelectRoundScreenViewModel constructor in the same
   * order.
   */
  public static SelectRoundScreenViewModel newInstance(RoundRepository roundRepository,
      ItineraryRepository itineraryRepository, DriverRepository driverRepository,
      GetRemoteRoundsUseCase getRemoteRoundsUseCase,
      SelectPlannedVehicleUseCase selectPlannedVehicleUseCase,
      DatabaseTransactionProvider databaseTransactionProvider) {
    return new SelectRoundScreenViewModel(roundRepository, itineraryRepository, driverRepository, getRemoteRoundsUseCase, selectPlannedVehicleUseCase, databaseTransactionProvider);
  }
}
