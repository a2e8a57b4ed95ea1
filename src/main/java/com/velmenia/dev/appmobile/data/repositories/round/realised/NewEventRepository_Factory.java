/*
 * Produces NewEventRepository objects that need both a NewEventDAO and an ImageFileDAO, the same
 * DAO type that ImageFileRepository_Factory consumes. On every call, get asks each provider for a
 * value and forwards both to newInstance.
 */
package com.velmenia.dev.appmobile.data.repositories.round.realised;

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.image.ImageFileDAO;
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.newEvent.NewEventDAO;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NewEventRepository_Factory implements Factory<NewEventRepository> {
  private final Provider<NewEventDAO> newEventDAOProvider;

  private final Provider<ImageFileDAO> imageFileDAOProvider;

  private NewEventRepository_Factory(Provider<NewEventDAO> newEventDAOProvider,
      Provider<ImageFileDAO> imageFileDAOProvider) {
    this.newEventDAOProvider = newEventDAOProvider;
    this.imageFileDAOProvider = imageFileDAOProvider;
  }

  @Override
  public NewEventRepository get() {
    // NewEventDAO is requested before ImageFileDAO because Java evaluates arguments left to right.
    // Whether the two DAOs come from the same database depends on the providers passed to create.
    return newInstance(newEventDAOProvider.get(), imageFileDAOProvider.get());
  }

  public static NewEventRepository_Factory create(Provider<NewEventDAO> newEventDAOProvider,
      Provider<ImageFileDAO> imageFileDAOProvider) {
    return new NewEventRepository_Factory(newEventDAOProvider, imageFileDAOProvider);
  }

  public static NewEventRepository newInstance(NewEventDAO newEventDAO,
      ImageFileDAO imageFileDAO) {
    return new NewEventRepository(newEventDAO, imageFileDAO);
  }
}
