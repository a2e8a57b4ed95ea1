/*
 * Creates a SerialCommunicationDao from an Android Context supplied by a Dagger provider. get()
 * fetches the context and passes it to newInstance, which calls the constructor.
 */
package com.velmenia.dev.appmobile.data.local.usbSerial;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SerialCommunicationDao_Factory implements Factory<SerialCommunicationDao> {
  private final Provider<Context> contextProvider;

  private SerialCommunicationDao_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SerialCommunicationDao get() {
    // There is no caching here, so every call to get() yields a separate SerialCommunicationDao.
    return newInstance(contextProvider.get());
  }

  public static SerialCommunicationDao_Factory create(Provider<Context> contextProvider) {
    return new SerialCommunicationDao_Factory(contextProvider);
  }

  public static SerialCommunicationDao newInstance(Context context) {
    return new SerialCommunicationDao(context);
  }
}
