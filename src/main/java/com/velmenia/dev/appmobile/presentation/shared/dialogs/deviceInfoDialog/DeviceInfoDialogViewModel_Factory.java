/*
 * Builds DeviceInfoDialogViewModel instances for Dagger from three providers: a client repository,
 * a vehicle repository and a configuration-update use case. create wraps the providers. Each get
 * then pulls a value from every provider and passes them, in that fixed order, to newInstance,
 * which calls the view model's constructor.
 */
package com.velmenia.dev.appmobile.presentation.shared.dialogs.deviceInfoDialog;

import com.velmenia.dev.appmobile.data.repositories.core.ClientRepository;
import com.velmenia.dev.appmobile.data.repositories.core.VehicleRepository;
import com.velmenia.dev.appmobile.domain.useCases.UpdateConfigurationUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DeviceInfoDialogViewModel_Factory implements Factory<DeviceInfoDialogViewModel> {
  private final Provider<ClientRepository> clientRepositoryProvider;

  private final Provider<VehicleRepository> vehicleRepositoryProvider;

  private final Provider<UpdateConfigurationUseCase> updateConfigurationUseCaseProvider;

  private DeviceInfoDialogViewModel_Factory(Provider<ClientRepository> clientRepositoryProvider,
      Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<UpdateConfigurationUseCase> updateConfigurationUseCaseProvider) {
    this.clientRepositoryProvider = clientRepositoryProvider;
    this.vehicleRepositoryProvider = vehicleRepositoryProvider;
    this.updateConfigurationUseCaseProvider = updateConfigurationUseCaseProvider;
  }

  @Override
  public DeviceInfoDialogViewModel get() {
    // The providers are read on every call and nothing is cached here, so two get calls give two
    // distinct view models; whether their dependencies are shared depends on how each provider is
    // scoped.
    return newInstance(clientRepositoryProvider.get(), vehicleRepositoryProvider.get(), updateConfigurationUseCaseProvider.get());
  }

  public static DeviceInfoDialogViewModel_Factory create(
      Provider<ClientRepository> clientRepositoryProvider,
      Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<UpdateConfigurationUseCase> updateConfigurationUseCaseProvider) {
    return new DeviceInfoDialogViewModel_Factory(clientRepositoryProvider, vehicleRepositoryProvider, updateConfigurationUseCaseProvider);
  }

  /**
   * This static path skips the providers, so code that already holds all three dependencies can
   * construct the view model directly.
   */
  public static DeviceInfoDialogViewModel newInstance(ClientRepository clientRepository,
      VehicleRepository vehicleRepository, UpdateConfigurationUseCase updateConfigurationUseCase) {
    return new DeviceInfoDialogViewModel(clientRepository, vehicleRepository, updateConfigurationUseCase);
  }
}
