/*
 * Fills the injectable field of a LocationTrackerService with a VehiclePositionRepository taken
 * from a Provider. create builds the injector once; each injectMembers call asks the provider for
 * a repository and writes it straight into the instance's field through the static helper.
 */
package com.velmenia.dev.appmobile.services;

import com.velmenia.dev.appmobile.data.repositories.VehiclePositionRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LocationTrackerService_MembersInjector implements MembersInjector<LocationTrackerService> {
  private final Provider<VehiclePositionRepository> vehiclePositionRepositoryProvider;

  public LocationTrackerService_MembersInjector(
      Provider<VehiclePositionRepository> vehiclePositionRepositoryProvider) {
    this.vehiclePositionRepositoryProvider = vehiclePositionRepositoryProvider;
  }

  public static MembersInjector<LocationTrackerService> create(
      Provider<VehiclePositionRepository> vehiclePositionRepositoryProvider) {
    return new LocationTrackerService_MembersInjector(vehiclePositionRepositoryProvider);
  }

  @Override
  public void injectMembers(LocationTrackerService instance) {
    injectVehiclePositionRepository(instance, vehiclePositionRepositoryProvider.get());
  }

  // Assigns the field directly rather than through a setter, so the field must stay visible to
  // this package; any value already in it is overwritten, including with null if null is passed.
  public static void injectVehiclePositionRepository(LocationTrackerService instance,
      VehiclePositionRepository vehiclePositionRepository) {
    instance.vehiclePositionRepository = vehiclePositionRepository;
  }
}
