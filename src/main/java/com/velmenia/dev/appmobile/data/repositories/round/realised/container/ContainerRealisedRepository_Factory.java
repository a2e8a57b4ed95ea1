/*
 * Builds ContainerRealisedRepository objects from a ContainerRealisedDAO, the UnicoDatabase and an
 * ImageFileRepository. Unlike its siblings, which depend on DAOs, API clients or the database, it
 * takes a finished repository, so resolving that provider may first construct the image repository
 * and its DAO. get resolves the three providers in parameter order and passes them to newInstance.
 */
package com.velmenia.dev.appmobile.data.repositories.round.realised.container;

import com.velmenia.dev.appmobile.data.local.database.UnicoDatabase;
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.containerRealised.ContainerRealisedDAO;
import com.velmenia.dev.appmobile.data.repositories.round.realised.ImageFileRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContainerRealisedRepository_Factory implements Factory<ContainerRealisedRepository> {
  private final Provider<ContainerRealisedDAO> containerRealisedDAOProvider;

  private final Provider<UnicoDatabase> databaseProvider;

  private final Provider<ImageFileRepository> imageFileRepositoryProvider;

  // The parameter order here is DAO, database, image repository. It must match create and
  // newInstance, because all three pass their values to the repository constructor by position.
  private ContainerRealisedRepository_Factory(
      Provider<ContainerRealisedDAO> containerRealisedDAOProvider,
      Provider<UnicoDatabase> databaseProvider,
      Provider<ImageFileRepository> imageFileRepositoryProvider) {
    this.containerRealisedDAOProvider = containerRealisedDAOProvider;
    this.databaseProvider = databaseProvider;
    this.imageFileRepositoryProvider = imageFileRepositoryProvider;
  }

  @Override
  public ContainerRealisedRepository get() {
    // If the image repository provider throws while building its repository, the DAO and database
    // have already been fetched, but no container repository is returned.
    return newInstance(containerRealisedDAOProvider.get(), databaseProvider.get(), imageFileRepositoryProvider.get());
  }

  public static ContainerRealisedRepository_Factory create(
      Provider<ContainerRealisedDAO> containerRealisedDAOProvider,
      Provider<UnicoDatabase> databaseProvider,
      Provider<ImageFileRepository> imageFileRepositoryProvider) {
    return new ContainerRealisedRepository_Factory(containerRealisedDAOProvider, databaseProvider, imageFileRepositoryProvider);
  }

  public static ContainerRealisedRepository newInstance(ContainerRealisedDAO containerRealisedDAO,
      UnicoDatabase database, ImageFileRepository imageFileRepository) {
    return new ContainerRealisedRepository(containerRealisedDAO, database, imageFileRepository);
  }
}
