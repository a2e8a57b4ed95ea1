/*
 * Supplies TaskDefinitionRepository objects to Dagger. It keeps providers for the CoreApi and
 * CoreApiV2 clients, Resources and a TaskDefinitionDAO. Each get call resolves all four and hands
 * them to newInstance, which runs the repository constructor. The factory keeps no built
 * repository, so whether callers share one instance depends on the providers and the binding
 * around this factory.
 */
package com.velmenia.dev.appmobile.data.repositories.core;

import com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task.TaskDefinitionDAO;
import com.velmenia.dev.appmobile.data.remote.api.CoreApi;
import com.velmenia.dev.appmobile.data.remote.apiV2.core.CoreApiV2;
import com.velmenia.dev.appmobile.utils.Resources;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TaskDefinitionRepository_Factory implements Factory<TaskDefinitionRepository> {
  private final Provider<CoreApi> coreApiProvider;

  private final Provider<CoreApiV2> coreApiV2Provider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<TaskDefinitionDAO> taskDefinitionDAOProvider;

  /**
   * Private, so other code obtains the factory only through create. The providers are only stored
   * here, and no dependency is resolved until get runs.
   */
  private TaskDefinitionRepository_Factory(Provider<CoreApi> coreApiProvider,
      Provider<CoreApiV2> coreApiV2Provider, Provider<Resources> resourcesProvider,
      Provider<TaskDefinitionDAO> taskDefinitionDAOProvider) {
    this.coreApiProvider = coreApiProvider;
    this.coreApiV2Provider = coreApiV2Provider;
    this.resourcesProvider = resourcesProvider;
    this.taskDefinitionDAOProvider = taskDefinitionDAOProvider;
  }

  @Override
  public TaskDefinitionRepository get() {
    // Arguments are evaluated left to right, so the API and Resources providers are asked before
    // the DAO provider. Every call resolves all four again and constructs a separate repository
    // from their results.
    return newInstance(coreApiProvider.get(), coreApiV2Provider.get(), resourcesProvider.get(), taskDefinitionDAOProvider.get());
  }

  public static TaskDefinitionRepository_Factory create(Provider<CoreApi> coreApiProvider,
      Provider<CoreApiV2> coreApiV2Provider, Provider<Resources> resourcesProvider,
      Provider<TaskDefinitionDAO> taskDefinitionDAOProvider) {
    return new TaskDefinitionRepository_Factory(coreApiProvider, coreApiV2Provider, resourcesProvider, taskDefinitionDAOProvider);
  }

  /**
   * Construction path for callers that already hold both API clients, Resources and the DAO. The
   * values go to the constructor unchanged and in the same order.
   */
  public static TaskDefinitionRepository newInstance(CoreApi coreApi, CoreApiV2 coreApiV2,
      Resources resources, TaskDefinitionDAO taskDefinitionDAO) {
    return new TaskDefinitionRepository(coreApi, coreApiV2, resources, taskDefinitionDAO);
  }
}
