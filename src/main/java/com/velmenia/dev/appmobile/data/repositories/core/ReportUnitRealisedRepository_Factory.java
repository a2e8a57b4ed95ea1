/*
 * Supplies ReportUnitRealisedRepository objects to Dagger from one ReportUnitRealisedDAO provider.
 * Each get call resolves the DAO and builds a new repository through newInstance; the factory
 * keeps no instance of its own.
 */
package com.velmenia.dev.appmobile.data.repositories.core;

import com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task.ReportUnitRealisedDAO;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ReportUnitRealisedRepository_Factory implements Factory<ReportUnitRealisedRepository> {
  private final Provider<ReportUnitRealisedDAO> reportUnitRealisedDAOProvider;

  /**
   * Private, so instances come only through create; the DAO provider is stored but not resolved
   * here.
   */
  private ReportUnitRealisedRepository_Factory(
      Provider<ReportUnitRealisedDAO> reportUnitRealisedDAOProvider) {
    this.reportUnitRealisedDAOProvider = reportUnitRealisedDAOProvider;
  }

  @Override
  public ReportUnitRealisedRepository get() {
    // The DAO is requested anew on each call before a new repository is constructed.
    return newInstance(reportUnitRealisedDAOProvider.get());
  }

  public static ReportUnitRealisedRepository_Factory create(
      Provider<ReportUnitRealisedDAO> reportUnitRealisedDAOProvider) {
    return new ReportUnitRealisedRepository_Factory(reportUnitRealisedDAOProvider);
  }

  /**
   * Builds the repository from a DAO already in hand, skipping the provider.
   */
  public static ReportUnitRealisedRepository newInstance(
      ReportUnitRealisedDAO reportUnitRealisedDAO) {
    return new ReportUnitRealisedRepository(reportUnitRealisedDAO);
  }
}
