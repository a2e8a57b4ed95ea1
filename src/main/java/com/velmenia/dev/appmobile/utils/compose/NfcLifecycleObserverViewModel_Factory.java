/*
 * Builds NfcLifecycleObserverViewModel for the dependency graph from a single NFCRepository
 * provider. create() wraps the provider, and get() resolves it once per call and passes the result
 * to newInstance(), which calls the constructor.
 */
package com.velmenia.dev.appmobile.utils.compose;

import com.velmenia.dev.appmobile.data.repositories.core.NFCRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NfcLifecycleObserverViewModel_Factory implements Factory<NfcLifecycleObserverViewModel> {
  private final Provider<NFCRepository> nfcRepositoryProvider;

  private NfcLifecycleObserverViewModel_Factory(
      Provider<NFCRepository> nfcRepositoryProvider) {
    this.nfcRepositoryProvider = nfcRepositoryProvider;
  }

  @Override
  public NfcLifecycleObserverViewModel get() {
    // The repository is fetched at call time, so whether it is shared or fresh depends on the
    // provider's own binding.
    return newInstance(nfcRepositoryProvider.get());
  }

  public static NfcLifecycleObserverViewModel_Factory create(
      Provider<NFCRepository> nfcRepositoryProvider) {
    return new NfcLifecycleObserverViewModel_Factory(nfcRepositoryProvider);
  }

  public static NfcLifecycleObserverViewModel newInstance(NFCRepository nfcRepository) {
    return new NfcLifecycleObserverViewModel(nfcRepository);
  }
}
