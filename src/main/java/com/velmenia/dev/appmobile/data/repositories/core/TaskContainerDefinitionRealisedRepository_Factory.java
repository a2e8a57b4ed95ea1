/*
 * Supplies TaskContainerDefinitionRealisedRepository objects to Dagger from one
 * TaskContainerDefinitionRealisedDAO provider. Each get call resolves the DAO and constructs a new
 * repository through newInstance. The factory holds only the provider, never a built instance, so
 * sharing is decided by how it is bound.
 */
package com.velmenia.dev.appmobile.data.repositories.core;

import com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task.TaskContainerDefinitionRealisedDAO;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TaskContainerDefinitionRealisedRepository_Factory implements Factory<TaskContainerDefinitionRealisedRepository> {
  private final Provider<TaskContainerDefinitionRealisedDAO> taskContainerDefinitionRealisedDAOProvider;

  /**
   * Private, so instances come only through create; the provider is stored without being called.
   */
  private TaskContainerDefinitionRealisedRepository_Factory(
      Provider<TaskContainerDefinitionRealisedDAO> taskContainerDefinitionRealisedDAOProvider) {
    this.taskContainerDefinitionRealisedDAOProvider = taskContainerDefinitionRealisedDAOProvider;
  }

  @Override
  public TaskContainerDefinitionRealisedRepository get() {
    // The DAO is resolved again on each call and wrapped in a newly constructed repository.
    return newInstance(taskContainerDefinitionRealisedDAOProvider.get());
  }

  public static TaskContainerDefinitionRealisedRepository_Factory create(
      Provider<TaskContainerDefinitionRealisedDAO> taskContainerDefinitionRealisedDAOProvider) {
    return new TaskContainerDefinitionRealisedRepository_Factory(taskContainerDefinitionRealisedDAOProvider);
  }

  /**
   * Lets code that already has the DAO build the repository without a provider.
   */
  public static TaskContainerDefinitionRealisedRepository newInstance(
      TaskContainerDefinitionRealisedDAO taskContainerDefinitionRealisedDAO) {
    return new TaskContainerDefinitionRealisedRepository(taskContainerDefinitionRealisedDAO);
  }
}
