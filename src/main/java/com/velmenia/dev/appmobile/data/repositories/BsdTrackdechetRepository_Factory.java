/*
 * Supplies `BsdTrackdechetRepository` instances to Dagger by wrapping a provider of
 * `BsdTrackDechetDAO` and passing the DAO it returns to the repository constructor.
 */
package com.velmenia.dev.appmobile.data.repositories;

import com.velmenia.dev.appmobile.data.database.dao.BsdTrackDechetDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BsdTrackdechetRepository_Factory implements Factory<BsdTrackdechetRepository> {
  private final Provider<BsdTrackDechetDAO> bsdTrackDechetDAOProvider;

  public BsdTrackdechetRepository_Factory(Provider<BsdTrackDechetDAO> bsdTrackDechetDAOProvider) {
    this.bsdTrackDechetDAOProvider = bsdTrackDechetDAOProvider;
  }

  @Override
  public BsdTrackdechetRepository get() {
    // Asks the provider for a DAO and builds a new repository with it on every call.
    return newInstance(bsdTrackDechetDAOProvider.get());
  }

  public static BsdTrackdechetRepository_Factory create(
      Provider<BsdTrackDechetDAO> bsdTrackDechetDAOProvider) {
    return new BsdTrackdechetRepository_Factory(bsdTrackDechetDAOProvider);
  }

  public static BsdTrackdechetRepository newInstance(BsdTrackDechetDAO bsdTrackDechetDAO) {
    return new BsdTrackdechetRepository(bsdTrackDechetDAO);
  }
}
