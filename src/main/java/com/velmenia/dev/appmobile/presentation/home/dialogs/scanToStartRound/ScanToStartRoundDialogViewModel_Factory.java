/*
 * Builds ScanToStartRoundDialogViewModel instances for Dagger from ten dependency providers. The
 * create method stores the providers once, and each get call resolves every provider in turn and
 * passes the results to newInstance, which calls the view-model constructor. The parameter lists
 * of the constructor, create and newInstance, and the call in get, all share one fixed order. Any
 * change to the view model's constructor has to be mirrored in every one of them.
 */
package com.velmenia.dev.appmobile.presentation.home.dialogs.scanToStartRound;

import com.velmenia.dev.appmobile.core.managers.NetworkStateHolder;
import com.velmenia.dev.appmobile.core.managers.RealisationUpdateManager;
import com.velmenia.dev.appmobile.data.repositories.core.ClientRepository;
import com.velmenia.dev.appmobile.data.repositories.core.DriverRepository;
import com.velmenia.dev.appmobile.data.repositories.core.NFCRepository;
import com.velmenia.dev.appmobile.data.repositories.core.VehicleRepository;
import com.velmenia.dev.appmobile.data.repositories.round.planned.ItineraryRepository;
import com.velmenia.dev.appmobile.data.repositories.round.planned.RoundRepository;
import com.velmenia.dev.appmobile.domain.useCases.CreateEmptyRoundRealisedUseCase;
import com.velmenia.dev.appmobile.domain.useCases.GetRemoteRoundsUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Holds providers rather than resolved values, so building this factory fetches nothing. The
 * repositories and use cases are obtained only when a view model is requested.
 */
public final class ScanToStartRoundDialogViewModel_Factory implements Factory<ScanToStartRoundDialogViewModel> {
  /**
   * Each field is final and set only in the constructor, so one factory keeps the same ten
   * providers for its whole life.
   */
  private final Provider<NFCRepository> nfcRepositoryProvider;

  private final Provider<GetRemoteRoundsUseCase> getRemoteRoundsUseCaseProvider;

  private final Provider<RoundRepository> roundRepositoryProvider;

  private final Provider<DriverRepository> driverRepositoryProvider;

  private final Provider<ItineraryRepository> itineraryRepositoryProvider;

  private final Provider<VehicleRepository> vehicleRepositoryProvider;

  private final Provider<ClientRepository> clientRepositoryProvider;

  private final Provider<RealisationUpdateManager> realisationUpdateManagerProvider;

  private final Provider<CreateEmptyRoundRealisedUseCase> createEmptyRoundRealisedUseCaseProvider;

  private final Provider<NetworkStateHolder> networkStateHolderProvider;

  /**
   * Private, so callers obtain a factory through create, which passes its arguments straight
   * through in the same order.
   */
  private ScanToStartRoundDialogViewModel_Factory(
      Provider<NFCRepository> nfcRepositoryProvider,
      Provider<GetRemoteRoundsUseCase> getRemoteRoundsUseCaseProvider,
      Provider<RoundRepository> roundRepositoryProvider,
      Provider<DriverRepository> driverRepositoryProvider,
      Provider<ItineraryRepository> itineraryRepositoryProvider,
      Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<ClientRepository> clientRepositoryProvider,
      Provider<RealisationUpdateManager> realisationUpdateManagerProvider,
      Provider<CreateEmptyRoundRealisedUseCase> createEmptyRoundRealisedUseCaseProvider,
      Provider<NetworkStateHolder> networkStateHolderProvider) {
    // Assignments follow the parameter list. Get reads these fields by name, so each one must stay
    // paired with the right provider.
    this.nfcRepositoryProvider = nfcRepositoryProvider;
    this.getRemoteRoundsUseCaseProvider = getRemoteRoundsUseCaseProvider;
    this.roundRepositoryProvider = roundRepositoryProvider;
    this.driverRepositoryProvider = driverRepositoryProvider;
    this.itineraryRepositoryProvider = itineraryRepositoryProvider;
    this.vehicleRepositoryProvider = vehicleRepositoryProvider;
    this.clientRepositoryProvider = clientRepositoryProvider;
    this.realisationUpdateManagerProvider = realisationUpdateManagerProvider;
    this.createEmptyRoundRealisedUseCaseProvider = createEmptyRoundRealisedUseCaseProvider;
    this.networkStateHolderProvider = networkStateHolderProvider;
  }

  /**
   * Each call resolves all ten providers before the constructor runs, so a provider that throws
   * stops the view model from being built. The result is a new instance every time, while sharing
   * of the dependencies depends on their providers' scopes.
   */
  @Override
  public ScanToStartRoundDialogViewModel get() {
    return newInstance(nfcRepositoryProvider.get(), getRemoteRoundsUseCaseProvider.get(), roundRepositoryProvider.get(), driverRepositoryProvider.get(), itineraryRepositoryProvider.get(), vehicleRepositoryProvider.get(), clientRepositoryProvider.get(), realisationUpdateManagerProvider.get(), createEmptyRoundRealisedUseCaseProvider.get(), networkStateHolderProvider.get());
  }

  /**
   * Static entry point for the dependency graph, which only wraps the providers and calls none of
   * them.
   */
  public static ScanToStartRoundDialogViewModel_Factory create(
      Provider<NFCRepository> nfcRepositoryProvider,
      Provider<GetRemoteRoundsUseCase> getRemoteRoundsUseCaseProvider,
      Provider<RoundRepository> roundRepositoryProvider,
      Provider<DriverRepository> driverRepositoryProvider,
      Provider<ItineraryRepository> itineraryRepositoryProvider,
      Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<ClientRepository> clientRepositoryProvider,
      Provider<RealisationUpdateManager> realisationUpdateManagerProvider,
      Provider<CreateEmptyRoundRealisedUseCase> createEmptyRoundRealisedUseCaseProvider,
      Provider<NetworkStateHolder> networkStateHolderProvider) {
    return new ScanToStartRoundDialogViewModel_Factory(nfcRepositoryProvider, getRemoteRoundsUseCaseProvider, roundRepositoryProvider, driverRepositoryProvider, itineraryRepositoryProvider, vehicleRepositoryProvider, clientRepositoryProvider, realisationUpdateManagerProvider, createEmptyRoundRealisedUseCaseProvider, networkStateHolderProvider);
  }

  /**
   * Takes already-resolved dependencies, so it can build the view model without any provider. It
   * adds nothing beyond the constructor call.
   */
  public static ScanToStartRoundDialogViewModel newInstance(NFCRepository nfcRepository,
      GetRemoteRoundsUseCase getRemoteRoundsUseCase, RoundRepository roundRepository,
      DriverRepository driverRepository, ItineraryRepository itineraryRepository,
      VehicleRepository vehicleRepository, ClientRepository clientRepository,
      RealisationUpdateManager realisationUpdateManager,
      CreateEmptyRoundRealisedUseCase createEmptyRoundRealisedUseCase,
      NetworkStateHolder networkStateHolder) {
    return new ScanToStartRoundDialogViewModel(nfcRepository, getRemoteRoundsUseCase, roundRepository, driverRepository, itineraryRepository, vehicleRepository, clientRepository, realisationUpdateManager, createEmptyRoundRealisedUseCase, networkStateHolder);
  }
}
