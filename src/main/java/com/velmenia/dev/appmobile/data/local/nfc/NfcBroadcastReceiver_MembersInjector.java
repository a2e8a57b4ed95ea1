/*
 * Sets the nfcRepository field of an existing NfcBroadcastReceiver. create wraps an NFCRepository
 * provider, and injectMembers fetches a value from it and writes it through the static setter,
 * which can also be called directly.
 */
package com.velmenia.dev.appmobile.data.local.nfc;

import com.velmenia.dev.appmobile.data.repositories.core.NFCRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class NfcBroadcastReceiver_MembersInjector implements MembersInjector<NfcBroadcastReceiver> {
  private final Provider<NFCRepository> nfcRepositoryProvider;

  private NfcBroadcastReceiver_MembersInjector(Provider<NFCRepository> nfcRepositoryProvider) {
    this.nfcRepositoryProvider = nfcRepositoryProvider;
  }

  @Override
  public void injectMembers(NfcBroadcastReceiver instance) {
    // The provider is queried on each injection, so injecting the same receiver twice replaces the
    // field with whatever the second get() returns.
    injectNfcRepository(instance, nfcRepositoryProvider.get());
  }

  public static MembersInjector<NfcBroadcastReceiver> create(
      Provider<NFCRepository> nfcRepositoryProvider) {
    return new NfcBroadcastReceiver_MembersInjector(nfcRepositoryProvider);
  }

  public static void injectNfcRepository(NfcBroadcastReceiver instance,
      NFCRepository nfcRepository) {
    instance.nfcRepository = nfcRepository;
  }
}
