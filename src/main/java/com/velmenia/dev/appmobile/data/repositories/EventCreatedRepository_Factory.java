/*
 * Dagger factory for `EventCreatedRepository`: `get` fetches an `EventCreatedDAO` from its
 * provider and builds a new repository through `newInstance`.
 */
package com.velmenia.dev.appmobile.data.repositories;

import com.velmenia.dev.appmobile.data.database.dao.EventCreatedDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventCreatedRepository_Factory implements Factory<EventCreatedRepository> {
  private final Provider<EventCreatedDAO> eventCreatedDAOProvider;

  public EventCreatedRepository_Factory(Provider<EventCreatedDAO> eventCreatedDAOProvider) {
    this.eventCreatedDAOProvider = eventCreatedDAOProvider;
  }

  @Override
  public EventCreatedRepository get() {
    return newInstance(eventCreatedDAOProvider.get());
  }

  public static EventCreatedRepository_Factory create(
      Provider<EventCreatedDAO> eventCreatedDAOProvider) {
    return new EventCreatedRepository_Factory(eventCreatedDAOProvider);
  }

  /**
   * Builds the repository straight from a DAO that is already available, with no provider lookup.
   */
  public static EventCreatedRepository newInstance(EventCreatedDAO eventCreatedDAO) {
    return new EventCreatedRepository(eventCreatedDAO);
  }
}
