/*
 * Builds SelectActivityViewModel objects for Dagger from six providers that are passed to the
 * constructor or to create(). Each get() call asks every provider for a value and passes the
 * results, in a fixed order, to newInstance, which calls the ViewModel constructor. The factory
 * keeps only the providers and caches nothing else. Whether two ViewModels share a repository
 * therefore depends only on how each provider's binding is scoped.
 */
package com.velmenia.dev.appmobile.viewModels;

import android.app.Application;

import com.velmenia.dev.appmobile.data.repositories.DriverRepository;
import com.velmenia.dev.appmobile.data.repositories.OutletRepository;
import com.velmenia.dev.appmobile.data.repositories.ProducerProducingPlaceAssoRepository;
import com.velmenia.dev.appmobile.data.repositories.RoundRepository;
import com.velmenia.dev.appmobile.data.repositories.VehicleRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectActivityViewModel_Factory implements Factory<SelectActivityViewModel> {
  /**
   * Each provider is read only inside get(), so no dependency is resolved until a ViewModel is
   * requested.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<DriverRepository> driverRepositoryProvider;

  private final Provider<ProducerProducingPlaceAssoRepository> producerProducingPlaceAssoRepositoryProvider;

  private final Provider<RoundRepository> roundRepositoryProvider;

  private final Provider<VehicleRepository> vehicleRepositoryProvider;

  private final Provider<OutletRepository> outletRepositoryProvider;

  public SelectActivityViewModel_Factory(Provider<Application> applicationProvider,
      Provider<DriverRepository> driverRepositoryProvider,
      Provider<ProducerProducingPlaceAssoRepository> producerProducingPlaceAssoRepositoryProvider,
      Provider<RoundRepository> roundRepositoryProvider,
      Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<OutletRepository> outletRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.driverRepositoryProvider = driverRepositoryProvider;
    this.producerProducingPlaceAssoRepositoryProvider = producerProducingPlaceAssoRepositoryProvider;
    this.roundRepositoryProvider = roundRepositoryProvider;
    this.vehicleRepositoryProvider = vehicleRepositoryProvider;
    this.outletRepositoryProvider = outletRepositoryProvider;
  }

  @Override
  public SelectActivityViewModel get() {
    // A new ViewModel is built on every call. The providers are asked in the constructor's
    // parameter order, from application to outlet repository. If any provider throws, the build
    // stops before the constructor runs.
    return newInstance(applicationProvider.get(), driverRepositoryProvider.get(), producerProducingPlaceAssoRepositoryProvider.get(), roundRepositoryProvider.get(), vehicleRepositoryProvider.get(), outletRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor with the same parameters; it stores the providers without
   * calling any of them.
   */
  public static SelectActivityViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<DriverRepository> driverRepositoryProvider,
      Provider<ProducerProducingPlaceAssoRepository> producerProducingPlaceAssoRepositoryProvider,
      Provider<RoundRepository> roundRepositoryProvider,
      Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<OutletRepository> outletRepositoryProvider) {
    return new SelectActivityViewModel_Factory(applicationProvider, driverRepositoryProvider, producerProducingPlaceAssoRepositoryProvider, roundRepositoryProvider, vehicleRepositoryProvider, outletRepositoryProvider);
  }

  /**
   * Builds the ViewModel from dependencies that are already resolved, so callers need no
   * providers; get() also goes through this method.
   */
  public static SelectActivityViewModel newInstance(Application application,
      DriverRepository driverRepository,
      ProducerProducingPlaceAssoRepository producerProducingPlaceAssoRepository,
      RoundRepository roundRepository, VehicleRepository vehicleRepository,
      OutletRepository outletRepository) {
    return new SelectActivityViewModel(application, driverRepository, producerProducingPlaceAssoRepository, roundRepository, vehicleRepository, outletRepository);
  }
}
