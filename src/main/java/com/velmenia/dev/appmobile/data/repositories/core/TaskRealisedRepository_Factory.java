/*
 * Supplies TaskRealisedRepository objects to Dagger from one TaskRealisedDAO provider. Each get
 * call resolves the DAO and builds a new repository through newInstance; nothing is cached in the
 * factory.
 */
package com.velmenia.dev.appmobile.data.repositories.core;

import com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task.TaskRealisedDAO;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TaskRealisedRepository_Factory implements Factory<TaskRealisedRepository> {
  private final Provider<TaskRealisedDAO> taskRealisedDAOProvider;

  /**
   * Private, so create is the only entry point; the provider is kept unresolved.
   */
  private TaskRealisedRepository_Factory(Provider<TaskRealisedDAO> taskRealisedDAOProvider) {
    this.taskRealisedDAOProvider = taskRealisedDAOProvider;
  }

  @Override
  public TaskRealisedRepository get() {
    // Requests the DAO again on every call and returns a new repository around it.
    return newInstance(taskRealisedDAOProvider.get());
  }

  public static TaskRealisedRepository_Factory create(
      Provider<TaskRealisedDAO> taskRealisedDAOProvider) {
    return new TaskRealisedRepository_Factory(taskRealisedDAOProvider);
  }

  /**
   * Builds the repository from a DAO the caller already holds.
   */
  public static TaskRealisedRepository newInstance(TaskRealisedDAO taskRealisedDAO) {
    return new TaskRealisedRepository(taskRealisedDAO);
  }
}
