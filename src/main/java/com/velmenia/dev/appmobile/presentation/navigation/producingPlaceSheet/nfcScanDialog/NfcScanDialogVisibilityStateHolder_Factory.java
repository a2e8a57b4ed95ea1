/*
 * Creates NfcScanDialogVisibilityStateHolder objects through their no-argument constructor. The
 * factory itself is a single shared instance, but each get or newInstance call returns a new
 * holder.
 */
package com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet.nfcScanDialog;

import dagger.internal.Factory;

public final class NfcScanDialogVisibilityStateHolder_Factory implements Factory<NfcScanDialogVisibilityStateHolder> {
  @Override
  public NfcScanDialogVisibilityStateHolder get() {
    return newInstance();
  }

  public static NfcScanDialogVisibilityStateHolder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NfcScanDialogVisibilityStateHolder newInstance() {
    return new NfcScanDialogVisibilityStateHolder();
  }

  /**
   * The JVM initializes this class only when create first reads it, so the factory is built
   * exactly once, even under concurrent first calls.
   */
  private static final class InstanceHolder {
    static final NfcScanDialogVisibilityStateHolder_Factory INSTANCE = new NfcScanDialogVisibilityStateHolder_Factory();
  }
}
