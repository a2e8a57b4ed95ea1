/*
 * Builds SelectionScreenViewModel instances for Hilt: create stores nine dependency providers, and
 * each get call takes one value from every provider and passes them to newInstance, which calls
 * the view model constructor. newInstance is static and takes plain values, so code that already
 * holds the nine dependencies can build the view model without providers. Besides the final
 * provider references the factory keeps no state, so one factory can serve any number of get
 * calls.
 */
package com.velmenia.dev.appmobile.presentation.selection;

import com.velmenia.dev.appmobile.core.managers.RealisationUpdateManager;
import com.velmenia.dev.appmobile.data.repositories.core.CheckInFormRepository;
import com.velmenia.dev.appmobile.data.repositories.core.DriverRepository;
import com.velmenia.dev.appmobile.data.repositories.core.FeatureFlagsRepository;
import com.velmenia.dev.appmobile.data.repositories.core.OperatorRepository;
import com.velmenia.dev.appmobile.data.repositories.core.VehicleRepository;
import com.velmenia.dev.appmobile.data.repositories.round.planned.RoundRepository;
import com.velmenia.dev.appmobile.data.repositories.round.realised.RoundRealisedRepository;
import com.velmenia.dev.appmobile.domain.useCases.CreateEmptyRoundRealisedUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Implements Dagger's Factory, so get is the one method a component calls to obtain a view model
 * from this factory.
 */
public final class SelectionScreenViewModel_Factory implements Factory<SelectionScreenViewModel> {
  /**
   * Each provider field is final and set once in the constructor; none is null-checked, so a null
   * provider passed to create fails with a NullPointerException only when get runs.
   */
  private final Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider;

  private final Provider<DriverRepository> driverRepositoryProvider;

  private final Provider<OperatorRepository> operatorRepositoryProvider;

  private final Provider<RoundRepository> roundRepositoryProvider;

  private final Provider<VehicleRepository> vehicleRepositoryProvider;

  private final Provider<RoundRealisedRepository> roundRealisedRepositoryProvider;

  private final Provider<CheckInFormRepository> checkInFormRepositoryProvider;

  private final Provider<CreateEmptyRoundRealisedUseCase> createEmptyRoundRealisedUseCaseProvider;

  private final Provider<RealisationUpdateManager> realisationUpdateManagerProvider;

  /**
   * Private, so create is the only way to obtain a factory; each argument is stored unchanged in
   * the field of the same name.
   */
  private SelectionScreenViewModel_Factory(
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider,
      Provider<DriverRepository> driverRepositoryProvider,
      Provider<OperatorRepository> operatorRepositoryProvider,
      Provider<RoundRepository> roundRepositoryProvider,
      Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<RoundRealisedRepository> roundRealisedRepositoryProvider,
      Provider<CheckInFormRepository> checkInFormRepositoryProvider,
      Provider<CreateEmptyRoundRealisedUseCase> createEmptyRoundRealisedUseCaseProvider,
      Provider<RealisationUpdateManager> realisationUpdateManagerProvider) {
    this.featureFlagsRepositoryProvider = featureFlagsRepositoryProvider;
    this.driverRepositoryProvider = driverRepositoryProvider;
    this.operatorRepositoryProvider = operatorRepositoryProvider;
    this.roundRepositoryProvider = roundRepositoryProvider;
    this.vehicleRepositoryProvider = vehicleRepositoryProvider;
    this.roundRealisedRepositoryProvider = roundRealisedRepositoryProvider;
    this.checkInFormRepositoryProvider = checkInFormRepositoryProvider;
    this.createEmptyRoundRealisedUseCaseProvider = createEmptyRoundRealisedUseCaseProvider;
    this.realisationUpdateManagerProvider = realisationUpdateManagerProvider;
  }

  /**
   * Every call returns a new SelectionScreenViewModel because newInstance always invokes the
   * constructor; whether dependencies are shared between calls depends on what each provider
   * returns.
   */
  @Override
  public SelectionScreenViewModel get() {
    // Providers are queried left to right, feature flags first and realisation update manager
    // last, each exactly once per call, so a provider that makes fresh objects yields one fresh
    // object per view model.
    return newInstance(featureFlagsRepositoryProvider.get(), driverRepositoryProvider.get(), operatorRepositoryProvider.get(), roundRepositoryProvider.get(), vehicleRepositoryProvider.get(), roundRealisedRepositoryProvider.get(), checkInFormRepositoryProvider.get(), createEmptyRoundRealisedUseCaseProvider.get(), realisationUpdateManagerProvider.get());
  }

  /**
   * Only wraps the nine providers and calls none of them, so no dependency is created until get
   * runs.
   */
  public static SelectionScreenViewModel_Factory create(
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider,
      Provider<DriverRepository> driverRepositoryProvider,
      Provider<OperatorRepository> operatorRepositoryProvider,
      Provider<RoundRepository> roundRepositoryProvider,
      Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<RoundRealisedRepository> roundRealisedRepositoryProvider,
      Provider<CheckInFormRepository> checkInFormRepositoryProvider,
      Provider<CreateEmptyRoundRealisedUseCase> createEmptyRoundRealisedUseCaseProvider,
      Provider<RealisationUpdateManager> realisationUpdateManagerProvider) {
    return new SelectionScreenViewModel_Factory(featureFlagsRepositoryProvider, driverRepositoryProvider, operatorRepositoryProvider, roundRepositoryProvider, vehicleRepositoryProvider, roundRealisedRepositoryProvider, checkInFormRepositoryProvider, createEmptyRoundRealisedUseCaseProvider, realisationUpdateManagerProvider);
  }

  /**
   * Hands its arguments straight to the SelectionScreenViewModel constructor in the same order,
   * without touching any provider.
   */
  public static SelectionScreenViewModel newInstance(FeatureFlagsRepository featureFlagsRepository,
      DriverRepository driverRepository, OperatorRepository operatorRepository,
      RoundRepository roundRepository, VehicleRepository vehicleRepository,
      RoundRealisedRepository roundRealisedRepository, CheckInFormRepository checkInFormRepository,
      CreateEmptyRoundRealisedUseCase createEmptyRoundRealisedUseCase,
      RealisationUpdateManager realisationUpdateManager) {
    return new SelectionScreenViewModel(featureFlagsRepository, driverRepository, operatorRepository, roundRepository, vehicleRepository, roundRealisedRepository, checkInFormRepository, createEmptyRoundRealisedUseCase, realisationUpdateManager);
  }
}
