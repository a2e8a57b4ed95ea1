/*
 * Builds BsdDialogViewModel instances for Dagger. It keeps one Provider for each of the five
 * constructor dependencies. Each get() call asks every provider for a value and passes the values
 * through newInstance to the view model constructor. The constructor is private, so callers obtain
 * the factory only through create. Whether a provider returns a shared object or a new one is
 * decided by that provider's own binding, not by this class.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.bsdProducingPlaceDialog;

import com.velmenia.dev.appmobile.data.repositories.core.ProducingPlaceRepository;
import com.velmenia.dev.appmobile.data.repositories.core.StreamRepository;
import com.velmenia.dev.appmobile.data.repositories.round.realised.BsdRepository;
import com.velmenia.dev.appmobile.domain.useCases.CreateBsdsForProducingPlaceUseCase;
import com.velmenia.dev.appmobile.domain.useCases.SignBsdsForProducingPlaceUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BsdDialogViewModel_Factory implements Factory<BsdDialogViewModel> {
  /**
   * Providers are stored instead of resolved values, so nothing is built when the factory is
   * created, and each get() resolves the dependencies at call time.
   */
  private final Provider<BsdRepository> bsdRepositoryProvider;

  private final Provider<ProducingPlaceRepository> producingPlaceRepositoryProvider;

  private final Provider<StreamRepository> streamRepositoryProvider;

  private final Provider<CreateBsdsForProducingPlaceUseCase> createBsdsForProducingPlaceUseCaseProvider;

  private final Provider<SignBsdsForProducingPlaceUseCase> signBsdsForProducingPlaceUseCaseProvider;

  /**
   * Private so that create is the single construction path. It only stores the providers and calls
   * none of them.
   */
  private BsdDialogViewModel_Factory(Provider<BsdRepository> bsdRepositoryProvider,
      Provider<ProducingPlaceRepository> producingPlaceRepositoryProvider,
      Provider<StreamRepository> streamRepositoryProvider,
      Provider<CreateBsdsForProducingPlaceUseCase> createBsdsForProducingPlaceUseCaseProvider,
      Provider<SignBsdsForProducingPlaceUseCase> signBsdsForProducingPlaceUseCaseProvider) {
    this.bsdRepositoryProvider = bsdRepositoryProvider;
    this.producingPlaceRepositoryProvider = producingPlaceRepositoryProvider;
    this.streamRepositoryProvider = streamRepositoryProvider;
    this.createBsdsForProducingPlaceUseCaseProvider = createBsdsForProducingPlaceUseCaseProvider;
    this.signBsdsForProducingPlaceUseCaseProvider = signBsdsForProducingPlaceUseCaseProvider;
  }

  /**
   * The provider values are fetched in the same order as the newInstance parameters, and
   * newInstance passes them on to the view model constructor by position. If the constructor
   * signature changes, these three lists must change together.
   */
  @Override
  public BsdDialogViewModel get() {
    return newInstance(bsdRepositoryProvider.get(), producingPlaceRepositoryProvider.get(), streamRepositoryProvider.get(), createBsdsForProducingPlaceUseCaseProvider.get(), signBsdsForProducingPlaceUseCaseProvider.get());
  }

  /**
   * Static entry point used by the injection graph. No dependency is resolved here, only wrapped.
   */
  public static BsdDialogViewModel_Factory create(Provider<BsdRepository> bsdRepositoryProvider,
      Provider<ProducingPlaceRepository> producingPlaceRepositoryProvider,
      Provider<StreamRepository> streamRepositoryProvider,
      Provider<CreateBsdsForProducingPlaceUseCase> createBsdsForProducingPlaceUseCaseProvider,
      Provider<SignBsdsForProducingPlaceUseCase> signBsdsForProducingPlaceUseCaseProvider) {
    return new BsdDialogViewModel_Factory(bsdRepositoryProvider, producingPlaceRepositoryProvider, streamRepositoryProvider, createBsdsForProducingPlaceUseCaseProvider, signBsdsForProducingPlaceUseCaseProvider);
  }

  /**
   * Builds the view model directly from values that are already resolved, so a caller can bypass
   * the providers. get() also goes through this method, which keeps the constructor call in one
   * place.
   */
  public static BsdDialogViewModel newInstance(BsdRepository bsdRepository,
      ProducingPlaceRepository producingPlaceRepository, StreamRepository streamRepository,
      CreateBsdsForProducingPlaceUseCase createBsdsForProducingPlaceUseCase,
      SignBsdsForProducingPlaceUseCase signBsdsForProducingPlaceUseCase) {
    return new BsdDialogViewModel(bsdRepository, producingPlaceRepository, streamRepository, createBsdsForProducingPlaceUseCase, signBsdsForProducingPlaceUseCase);
  }
}
