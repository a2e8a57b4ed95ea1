/*
 * Declares the hook a Dagger component uses to fill an NfcBroadcastReceiver's fields.
 */
package com.velmenia.dev.appmobile.data.local.nfc;

public interface NfcBroadcastReceiver_GeneratedInjector {
  void injectNfcBroadcastReceiver(NfcBroadcastReceiver nfcBroadcastReceiver);
}
