/*
 * Builds `AttachmentRepository` objects for Dagger, pulling an `AttachmentDAO` from the stored
 * provider each time `get` is called.
 */
package com.velmenia.dev.appmobile.data.repositories;

import com.velmenia.dev.appmobile.data.database.dao.AttachmentDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AttachmentRepository_Factory implements Factory<AttachmentRepository> {
  private final Provider<AttachmentDAO> attachmentDaoProvider;

  public AttachmentRepository_Factory(Provider<AttachmentDAO> attachmentDaoProvider) {
    this.attachmentDaoProvider = attachmentDaoProvider;
  }

  @Override
  public AttachmentRepository get() {
    // Each call constructs a new repository; whether the DAO is shared depends on how its provider
    // is scoped.
    return newInstance(attachmentDaoProvider.get());
  }

  public static AttachmentRepository_Factory create(Provider<AttachmentDAO> attachmentDaoProvider) {
    return new AttachmentRepository_Factory(attachmentDaoProvider);
  }

  public static AttachmentRepository newInstance(AttachmentDAO attachmentDao) {
    return new AttachmentRepository(attachmentDao);
  }
}
