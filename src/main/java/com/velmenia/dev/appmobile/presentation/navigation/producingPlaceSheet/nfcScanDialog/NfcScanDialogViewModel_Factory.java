/*
 * Builds an NfcScanDialogViewModel for Dagger from one NFC repository provider. create stores the
 * provider, and each get resolves it and passes the result to newInstance.
 */
package com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet.nfcScanDialog;

import com.velmenia.dev.appmobile.data.repositories.core.NFCRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NfcScanDialogViewModel_Factory implements Factory<NfcScanDialogViewModel> {
  private final Provider<NFCRepository> nfcRepositoryProvider;

  private NfcScanDialogViewModel_Factory(Provider<NFCRepository> nfcRepositoryProvider) {
    this.nfcRepositoryProvider = nfcRepositoryProvider;
  }

  @Override
  public NfcScanDialogViewModel get() {
    // The repository is fetched on every call, so each get returns a new view model, and the
    // repository is shared only if its own binding is scoped.
    return newInstance(nfcRepositoryProvider.get());
  }

  public static NfcScanDialogViewModel_Factory create(
      Provider<NFCRepository> nfcRepositoryProvider) {
    return new NfcScanDialogViewModel_Factory(nfcRepositoryProvider);
  }

  public static NfcScanDialogViewModel newInstance(NFCRepository nfcRepository) {
    return new NfcScanDialogViewModel(nfcRepository);
  }
}
