/*
 * Creates an NFCDao around an NfcAdapter taken from a Dagger provider, fetching the adapter and
 * constructing a new NFCDao on every get() call.
 */
package com.velmenia.dev.appmobile.data.local.nfc;

import android.nfc.NfcAdapter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NFCDao_Factory implements Factory<NFCDao> {
  private final Provider<NfcAdapter> nfcAdapterProvider;

  private NFCDao_Factory(Provider<NfcAdapter> nfcAdapterProvider) {
    this.nfcAdapterProvider = nfcAdapterProvider;
  }

  @Override
  public NFCDao get() {
    return newInstance(nfcAdapterProvider.get());
  }

  public static NFCDao_Factory create(Provider<NfcAdapter> nfcAdapterProvider) {
    return new NFCDao_Factory(nfcAdapterProvider);
  }

  /**
   * Can be used without the factory. The adapter is passed to the constructor as given, with no
   * null check here.
   */
  public static NFCDao newInstance(NfcAdapter nfcAdapter) {
    return new NFCDao(nfcAdapter);
  }
}
