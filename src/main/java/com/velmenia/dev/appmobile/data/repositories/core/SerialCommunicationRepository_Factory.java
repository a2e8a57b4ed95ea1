/*
 * Supplies SerialCommunicationRepository objects to Dagger from one SerialCommunicationDao
 * provider. That provider comes from the USB serial package rather than the database entities.
 * Each get call resolves it and builds a new repository through newInstance, with nothing cached
 * here.
 */
package com.velmenia.dev.appmobile.data.repositories.core;

import com.velmenia.dev.appmobile.data.local.usbSerial.SerialCommunicationDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SerialCommunicationRepository_Factory implements Factory<SerialCommunicationRepository> {
  private final Provider<SerialCommunicationDao> serialCommunicationDaoProvider;

  /**
   * Private, so create is the only entry point; the DAO provider is kept but not called.
   */
  private SerialCommunicationRepository_Factory(
      Provider<SerialCommunicationDao> serialCommunicationDaoProvider) {
    this.serialCommunicationDaoProvider = serialCommunicationDaoProvider;
  }

  @Override
  public SerialCommunicationRepository get() {
    // Asks the provider for the DAO on every call and wraps it in a new repository.
    return newInstance(serialCommunicationDaoProvider.get());
  }

  public static SerialCommunicationRepository_Factory create(
      Provider<SerialCommunicationDao> serialCommunicationDaoProvider) {
    return new SerialCommunicationRepository_Factory(serialCommunicationDaoProvider);
  }

  /**
   * Lets code that already holds the DAO build the repository without a provider.
   */
  public static SerialCommunicationRepository newInstance(
      SerialCommunicationDao serialCommunicationDao) {
    return new SerialCommunicationRepository(serialCommunicationDao);
  }
}
