/*
 * Builds ReportShiftViewModel instances for Dagger from an employee repository provider and a
 * network state holder provider. create stores the two providers. Each get reads both and passes
 * them to newInstance, which calls the constructor with the repository first and the holder
 * second.
 */
package com.velmenia.dev.appmobile.presentation.shared.dialogs.reportShift;

import com.velmenia.dev.appmobile.core.managers.NetworkStateHolder;
import com.velmenia.dev.appmobile.data.repositories.core.EmployeeRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ReportShiftViewModel_Factory implements Factory<ReportShiftViewModel> {
  private final Provider<EmployeeRepository> employeeRepositoryProvider;

  private final Provider<NetworkStateHolder> networkStateHolderProvider;

  private ReportShiftViewModel_Factory(Provider<EmployeeRepository> employeeRepositoryProvider,
      Provider<NetworkStateHolder> networkStateHolderProvider) {
    this.employeeRepositoryProvider = employeeRepositoryProvider;
    this.networkStateHolderProvider = networkStateHolderProvider;
  }

  @Override
  public ReportShiftViewModel get() {
    // No instance is kept, so each call returns a new view model; the providers alone decide
    // whether the repository and holder are shared.
    return newInstance(employeeRepositoryProvider.get(), networkStateHolderProvider.get());
  }

  public static ReportShiftViewModel_Factory create(
      Provider<EmployeeRepository> employeeRepositoryProvider,
      Provider<NetworkStateHolder> networkStateHolderProvider) {
    return new ReportShiftViewModel_Factory(employeeRepositoryProvider, networkStateHolderProvider);
  }

  public static ReportShiftViewModel newInstance(EmployeeRepository employeeRepository,
      NetworkStateHolder networkStateHolder) {
    return new ReportShiftViewModel(employeeRepository, networkStateHolder);
  }
}
