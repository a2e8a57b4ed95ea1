/*
 * Supplies ReportUnitRepository objects to Dagger from one ReportUnitDAO provider. Each get call
 * resolves the DAO and constructs a new repository through newInstance, with nothing cached in the
 * factory.
 */
package com.velmenia.dev.appmobile.data.repositories.core;

import com.velmenia.dev.appmobile.data.local.database.entities.core.intervention.task.ReportUnitDAO;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ReportUnitRepository_Factory implements Factory<ReportUnitRepository> {
  private final Provider<ReportUnitDAO> reportUnitDAOProvider;

  /**
   * Reachable only through create; the provider is not called here.
   */
  private ReportUnitRepository_Factory(Provider<ReportUnitDAO> reportUnitDAOProvider) {
    this.reportUnitDAOProvider = reportUnitDAOProvider;
  }

  @Override
  public ReportUnitRepository get() {
    // Every call resolves the DAO again and wraps it in a new repository.
    return newInstance(reportUnitDAOProvider.get());
  }

  public static ReportUnitRepository_Factory create(Provider<ReportUnitDAO> reportUnitDAOProvider) {
    return new ReportUnitRepository_Factory(reportUnitDAOProvider);
  }

  /**
   * Construction path for callers that already hold a ReportUnitDAO.
   */
  public static ReportUnitRepository newInstance(ReportUnitDAO reportUnitDAO) {
    return new ReportUnitRepository(reportUnitDAO);
  }
}
