/*
 * Builds RoutePartRealisedRepository objects for Dagger from thirteen providers, one for each
 * constructor argument. create wraps the providers in a factory. Each get() then asks every
 * provider for a value and passes the results, in constructor order, to newInstance, which calls
 * the repository constructor. The factory stores providers rather than values, so no dependency is
 * resolved until get() runs, and each get() builds a new repository object. newInstance can also
 * be called directly with dependencies already in hand, which skips the providers.
 */
package com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised;

import com.velmenia.dev.appmobile.data.local.database.UnicoDatabase;
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.routePartRealised.RoutePartRealisedDAO;
import com.velmenia.dev.appmobile.data.repositories.core.ClientRepository;
import com.velmenia.dev.appmobile.data.repositories.core.ContainerDefinitionRepository;
import com.velmenia.dev.appmobile.data.repositories.core.ContainerRepository;
import com.velmenia.dev.appmobile.data.repositories.core.ReportUnitRealisedRepository;
import com.velmenia.dev.appmobile.data.repositories.core.TaskContainerDefinitionRealisedRepository;
import com.velmenia.dev.appmobile.data.repositories.core.TaskRealisedRepository;
import com.velmenia.dev.appmobile.data.repositories.core.TaskRepository;
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.RoutePartRepository;
import com.velmenia.dev.appmobile.data.repositories.round.realised.ImageFileRepository;
import com.velmenia.dev.appmobile.data.repositories.round.realised.RoundRealisedRepository;
import com.velmenia.dev.appmobile.data.repositories.round.realised.container.ContainerRealisedRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Suppresses unchecked and raw-type warnings for the whole class; it has no effect at run time.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RoutePartRealisedRepository_Factory implements Factory<RoutePartRealisedRepository> {
  // Each field holds a provider, not the object it supplies, so a dependency is fetched only when
  // get() is called and not when the factory is built.
  private final Provider<RoutePartRealisedDAO> routePartRealisedDAOProvider;

  private final Provider<ImageFileRepository> imageFileRepositoryProvider;

  private final Provider<RoutePartRepository> routePartRepositoryProvider;

  private final Provider<ContainerRealisedRepository> containerRealisedRepositoryProvider;

  private final Provider<ContainerRepository> containerRepositoryProvider;

  private final Provider<ContainerDefinitionRepository> containerDefinitionRepositoryProvider;

  private final Provider<TaskRealisedRepository> taskRealisedRepositoryProvider;

  private final Provider<TaskRepository> taskRepositoryProvider;

  private final Provider<TaskContainerDefinitionRealisedRepository> taskContainerDefinitionRealisedRepositoryProvider;

  private final Provider<ReportUnitRealisedRepository> reportUnitRealisedRepositoryProvider;

  private final Provider<ClientRepository> clientRepositoryProvider;

  private final Provider<RoundRealisedRepository> roundRealisedRepositoryProvider;

  private final Provider<UnicoDatabase> databaseProvider;

  // Private, so factories are made only through create. It only stores the providers and calls
  // none of them, so building the factory resolves no dependency.
  private RoutePartRealisedRepository_Factory(
      Provider<RoutePartRealisedDAO> routePartRealisedDAOProvider,
      Provider<ImageFileRepository> imageFileRepositoryProvider,
      Provider<RoutePartRepository> routePartRepositoryProvider,
      Provider<ContainerRealisedRepository> containerRealisedRepositoryProvider,
      Provider<ContainerRepository> containerRepositoryProvider,
      Provider<ContainerDefinitionRepository> containerDefinitionRepositoryProvider,
      Provider<TaskRealisedRepository> taskRealisedRepositoryProvider,
      Provider<TaskRepository> taskRepositoryProvider,
      Provider<TaskContainerDefinitionRealisedRepository> taskContainerDefinitionRealisedRepositoryProvider,
      Provider<ReportUnitRealisedRepository> reportUnitRealisedRepositoryProvider,
      Provider<ClientRepository> clientRepositoryProvider,
      Provider<RoundRealisedRepository> roundRealisedRepositoryProvider,
      Provider<UnicoDatabase> databaseProvider) {
    this.routePartRealisedDAOProvider = routePartRealisedDAOProvider;
    this.imageFileRepositoryProvider = imageFileRepositoryProvider;
    this.routePartRepositoryProvider = routePartRepositoryProvider;
    this.containerRealisedRepositoryProvider = containerRealisedRepositoryProvider;
    this.containerRepositoryProvider = containerRepositoryProvider;
    this.containerDefinitionRepositoryProvider = containerDefinitionRepositoryProvider;
    this.taskRealisedRepositoryProvider = taskRealisedRepositoryProvider;
    this.taskRepositoryProvider = taskRepositoryProvider;
    this.taskContainerDefinitionRealisedRepositoryProvider = taskContainerDefinitionRealisedRepositoryProvider;
    this.reportUnitRealisedRepositoryProvider = reportUnitRealisedRepositoryProvider;
    this.clientRepositoryProvider = clientRepositoryProvider;
    this.roundRealisedRepositoryProvider = roundRealisedRepositoryProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RoutePartRealisedRepository get() {
    // Calls each provider's get() once per call, left to right in constructor-parameter order,
    // then hands the thirteen values to newInstance. If a provider throws, the build stops and the
    // providers after it are not asked. Whether two calls share dependency objects depends on what
    // each provider returns; the repository itself is always a new object.
    return newInstance(routePartRealisedDAOProvider.get(), imageFileRepositoryProvider.get(), routePartRepositoryProvider.get(), containerRealisedRepositoryProvider.get(), containerRepositoryProvider.get(), containerDefinitionRepositoryProvider.get(), taskRealisedRepositoryProvider.get(), taskRepositoryProvider.get(), taskContainerDefinitionRealisedRepositoryProvider.get(), reportUnitRealisedRepositoryProvider.get(), clientRepositoryProvider.get(), roundRealisedRepositoryProvider.get(), databaseProvider.get());
  }

  // Public entry point for making the factory. The providers are stored as given with no null
  // check here, so a null provider fails only when get() calls it.
  public static RoutePartRealisedRepository_Factory create(
      Provider<RoutePartRealisedDAO> routePartRealisedDAOProvider,
      Provider<ImageFileRepository> imageFileRepositoryProvider,
      Provider<RoutePartRepository> routePartRepositoryProvider,
      Provider<ContainerRealisedRepository> containerRealisedRepositoryProvider,
      Provider<ContainerRepository> containerRepositoryProvider,
      Provider<ContainerDefinitionRepository> containerDefinitionRepositoryProvider,
      Provider<TaskRealisedRepository> taskRealisedRepositoryProvider,
      Provider<TaskRepository> taskRepositoryProvider,
      Provider<TaskContainerDefinitionRealisedRepository> taskContainerDefinitionRealisedRepositoryProvider,
      Provider<ReportUnitRealisedRepository> reportUnitRealisedRepositoryProvider,
      Provider<ClientRepository> clientRepositoryProvider,
      Provider<RoundRealisedRepository> roundRealisedRepositoryProvider,
      Provider<UnicoDatabase> databaseProvider) {
    return new RoutePartRealisedRepository_Factory(routePartRealisedDAOProvider, imageFileRepositoryProvider, routePartRepositoryProvider, containerRealisedRepositoryProvider, containerRepositoryProvider, containerDefinitionRepositoryProvider, taskRealisedRepositoryProvider, taskRepositoryProvider, taskContainerDefinitionRealisedRepositoryProvider, reportUnitRealisedRepositoryProvider, clientRepositoryProvider, roundRealisedRepositoryProvider, databaseProvider);
  }

  // Plain constructor call with no provider involved, for callers that already hold all thirteen
  // dependencies.
  public static RoutePartRealisedRepository newInstance(RoutePartRealisedDAO routePartRealisedDAO,
      ImageFileRepository imageFileRepository, RoutePartRepository routePartRepository,
      ContainerRealisedRepository containerRealisedRepository,
      ContainerRepository containerRepository,
      ContainerDefinitionRepository containerDefinitionRepository,
      TaskRealisedRepository taskRealisedRepository, TaskRepository taskRepository,
      TaskContainerDefinitionRealisedRepository taskContainerDefinitionRealisedRepository,
      ReportUnitRealisedRepository reportUnitRealisedRepository,
      ClientRepository clientRepository, RoundRealisedRepository roundRealisedRepository,
      UnicoDatabase database) {
    // Arguments reach the repository constructor by position. Every parameter has a different
    // type, so reordering here or in the constructor fails to compile instead of silently swapping
    // dependencies.
    return new RoutePartRealisedRepository(routePartRealisedDAO, imageFileRepository, routePartRepository, containerRealisedRepository, containerRepository, containerDefinitionRepository, taskRealisedRepository, taskRepository, taskContainerDefinitionRealisedRepository, reportUnitRealisedRepository, clientRepository, roundRealisedRepository, database);
  }
}
