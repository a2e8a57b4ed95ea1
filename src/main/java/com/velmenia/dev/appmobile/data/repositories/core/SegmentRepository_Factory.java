/*
 * Supplies SegmentRepository objects to Dagger from one SegmentDAO provider. The DAO is resolved
 * on each get call and passed to newInstance; the factory stores no built repository.
 */
package com.velmenia.dev.appmobile.data.repositories.core;

import com.velmenia.dev.appmobile.data.local.database.entities.core.segment.SegmentDAO;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SegmentRepository_Factory implements Factory<SegmentRepository> {
  private final Provider<SegmentDAO> segmentDAOProvider;

  /**
   * Private, so create is the only way in; nothing is resolved yet.
   */
  private SegmentRepository_Factory(Provider<SegmentDAO> segmentDAOProvider) {
    this.segmentDAOProvider = segmentDAOProvider;
  }

  @Override
  public SegmentRepository get() {
    // Resolves the DAO again on each call and returns a new repository.
    return newInstance(segmentDAOProvider.get());
  }

  public static SegmentRepository_Factory create(Provider<SegmentDAO> segmentDAOProvider) {
    return new SegmentRepository_Factory(segmentDAOProvider);
  }

  /**
   * Builds the repository from a DAO the caller already has.
   */
  public static SegmentRepository newInstance(SegmentDAO segmentDAO) {
    return new SegmentRepository(segmentDAO);
  }
}
