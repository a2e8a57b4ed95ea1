/*
 * Hands `EventRealisedRepository` instances to Dagger, building each one from the
 * `EventRealisedDAO` its provider returns when `get` is called.
 */
package com.velmenia.dev.appmobile.data.repositories;

import com.velmenia.dev.appmobile.data.database.dao.EventRealisedDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventRealisedRepository_Factory implements Factory<EventRealisedRepository> {
  private final Provider<EventRealisedDAO> eventRealisedDaoProvider;

  public EventRealisedRepository_Factory(Provider<EventRealisedDAO> eventRealisedDaoProvider) {
    this.eventRealisedDaoProvider = eventRealisedDaoProvider;
  }

  @Override
  public EventRealisedRepository get() {
    // A new repository is built on every call; only the provider decides whether the DAO instance
    // is reused.
    return newInstance(eventRealisedDaoProvider.get());
  }

  public static EventRealisedRepository_Factory create(
      Provider<EventRealisedDAO> eventRealisedDaoProvider) {
    return new EventRealisedRepository_Factory(eventRealisedDaoProvider);
  }

  public static EventRealisedRepository newInstance(EventRealisedDAO eventRealisedDao) {
    return new EventRealisedRepository(eventRealisedDao);
  }
}
