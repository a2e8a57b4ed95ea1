/*
 * Supplies `EventAttachmentAssoRepository` instances to Dagger by fetching an
 * `EventAttachmentAssoDAO` from the stored provider and passing it to the repository constructor
 * on each `get`.
 */
package com.velmenia.dev.appmobile.data.repositories;

import com.velmenia.dev.appmobile.data.database.dao.EventAttachmentAssoDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventAttachmentAssoRepository_Factory implements Factory<EventAttachmentAssoRepository> {
  private final Provider<EventAttachmentAssoDAO> eventAttachmentAssoDaoProvider;

  public EventAttachmentAssoRepository_Factory(
      Provider<EventAttachmentAssoDAO> eventAttachmentAssoDaoProvider) {
    this.eventAttachmentAssoDaoProvider = eventAttachmentAssoDaoProvider;
  }

  @Override
  public EventAttachmentAssoRepository get() {
    // Resolves the DAO at call time, so each call yields a new repository.
    return newInstance(eventAttachmentAssoDaoProvider.get());
  }

  public static EventAttachmentAssoRepository_Factory create(
      Provider<EventAttachmentAssoDAO> eventAttachmentAssoDaoProvider) {
    return new EventAttachmentAssoRepository_Factory(eventAttachmentAssoDaoProvider);
  }

  public static EventAttachmentAssoRepository newInstance(
      EventAttachmentAssoDAO eventAttachmentAssoDao) {
    return new EventAttachmentAssoRepository(eventAttachmentAssoDao);
  }
}
