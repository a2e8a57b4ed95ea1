/*
 * Supplies NewContainerRepository objects whose only dependency is a NewContainerDAO, which get
 * obtains from the stored provider on each call.
 */
package com.velmenia.dev.appmobile.data.repositories.round.realised.container;

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.newContainer.NewContainerDAO;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NewContainerRepository_Factory implements Factory<NewContainerRepository> {
  private final Provider<NewContainerDAO> newContainerDAOProvider;

  private NewContainerRepository_Factory(Provider<NewContainerDAO> newContainerDAOProvider) {
    this.newContainerDAOProvider = newContainerDAOProvider;
  }

  @Override
  public NewContainerRepository get() {
    // There is no null check, so a provider that returns null passes null straight into the
    // repository constructor.
    return newInstance(newContainerDAOProvider.get());
  }

  public static NewContainerRepository_Factory create(
      Provider<NewContainerDAO> newContainerDAOProvider) {
    return new NewContainerRepository_Factory(newContainerDAOProvider);
  }

  // Direct constructor call shared with get; code that already holds a NewContainerDAO can use it
  // to skip the provider entirely.
  public static NewContainerRepository newInstance(NewContainerDAO newContainerDAO) {
    return new NewContainerRepository(newContainerDAO);
  }
}
