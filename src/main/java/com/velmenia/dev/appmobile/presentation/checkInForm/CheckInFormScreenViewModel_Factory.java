/*
 * Builds CheckInFormScreenViewModel instances for Dagger. The factory keeps three providers, and
 * each get() call asks every one of them for a value and passes the three results to the view
 * model constructor through newInstance(). The constructor is private, so create() is the only way
 * to obtain a factory. newInstance() builds the view model directly from dependencies the caller
 * already holds.
 */
package com.velmenia.dev.appmobile.presentation.checkInForm;

import com.velmenia.dev.appmobile.core.managers.RealisationUpdateManager;
import com.velmenia.dev.appmobile.data.repositories.core.CheckInFormRepository;
import com.velmenia.dev.appmobile.data.repositories.round.realised.RoundRealisedRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CheckInFormScreenViewModel_Factory implements Factory<CheckInFormScreenViewModel> {
  /**
   * Each provider is queried on every get(), so the scope bound to it decides whether view models
   * share one repository or manager or each receive their own.
   */
  private final Provider<CheckInFormRepository> checkInFormRepositoryProvider;

  private final Provider<RoundRealisedRepository> roundRealisedRepositoryProvider;

  private final Provider<RealisationUpdateManager> realisationUpdateManagerProvider;

  private CheckInFormScreenViewModel_Factory(
      Provider<CheckInFormRepository> checkInFormRepositoryProvider,
      Provider<RoundRealisedRepository> roundRealisedRepositoryProvider,
      Provider<RealisationUpdateManager> realisationUpdateManagerProvider) {
    this.checkInFormRepositoryProvider = checkInFormRepositoryProvider;
    this.roundRealisedRepositoryProvider = roundRealisedRepositoryProvider;
    this.realisationUpdateManagerProvider = realisationUpdateManagerProvider;
  }

  @Override
  public CheckInFormScreenViewModel get() {
    // Arguments are pulled in constructor order: check-in form repository, realised-round
    // repository, then update manager. No instance is cached, so each call yields a new view
    // model.
    return newInstance(checkInFormRepositoryProvider.get(), roundRealisedRepositoryProvider.get(), realisationUpdateManagerProvider.get());
  }

  public static CheckInFormScreenViewModel_Factory create(
      Provider<CheckInFormRepository> checkInFormRepositoryProvider,
      Provider<RoundRealisedRepository> roundRealisedRepositoryProvider,
      Provider<RealisationUpdateManager> realisationUpdateManagerProvider) {
    return new CheckInFormScreenViewModel_Factory(checkInFormRepositoryProvider, roundRealisedRepositoryProvider, realisationUpdateManagerProvider);
  }

  /**
   * Used by get() and callable without providers; it adds nothing beyond the constructor call.
   */
  public static CheckInFormScreenViewModel newInstance(
      CheckInFormRepository checkInFormRepository, RoundRealisedRepository roundRealisedRepository,
      RealisationUpdateManager realisationUpdateManager) {
    return new CheckInFormScreenViewModel(checkInFormRepository, roundRealisedRepository, realisationUpdateManager);
  }
}
