/*
 * Fills the eight dependency fields of an already built LocationService from Dagger providers.
 * create stores one Provider per dependency. injectMembers then asks each provider for a value, in
 * a fixed order, and hands it to a static setter that writes the matching field. The static
 * setters can also be called on their own to set a single field. Nothing is cached here, so
 * whether repeated injections share objects depends only on the providers passed in.
 */
package com.velmenia.dev.appmobile.core.services;

import com.velmenia.dev.appmobile.core.navigator.NavigationRoundRTree;
import com.velmenia.dev.appmobile.data.repositories.core.ClientRepository;
import com.velmenia.dev.appmobile.data.repositories.round.planned.RoundRepository;
import com.velmenia.dev.appmobile.data.repositories.round.realised.RoundRealisedRepository;
import com.velmenia.dev.appmobile.data.repositories.round.realised.VehiclePositionRepository;
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.RoutePartRealisedRepository;
import com.velmenia.dev.appmobile.domain.useCases.OnNearRoutePartDetectedUseCase;
import com.velmenia.dev.appmobile.utils.brilabex.BrilabexNavigationService;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * The direct field writes below compile only because LocationService's fields are not private and
 * this class sits in the same package as LocationService.
 */
public final class LocationService_MembersInjector implements MembersInjector<LocationService> {
  private final Provider<VehiclePositionRepository> vehiclePositionRepositoryProvider;

  private final Provider<RoundRealisedRepository> roundRealisedRepositoryProvider;

  private final Provider<RoundRepository> roundRepositoryProvider;

  private final Provider<RoutePartRealisedRepository> routePartRealisedRepositoryProvider;

  private final Provider<ClientRepository> clientRepositoryProvider;

  private final Provider<BrilabexNavigationService> brilabexNavigationServiceProvider;

  private final Provider<NavigationRoundRTree> navigationRoundRTreeProvider;

  private final Provider<OnNearRoutePartDetectedUseCase> onNearRoutePartDetectedUseCaseProvider;

  /**
   * Private, so instances come only through create. The providers are stored as given with no null
   * check, so a null provider fails only later, inside injectMembers.
   */
  private LocationService_MembersInjector(
      Provider<VehiclePositionRepository> vehiclePositionRepositoryProvider,
      Provider<RoundRealisedRepository> roundRealisedRepositoryProvider,
      Provider<RoundRepository> roundRepositoryProvider,
      Provider<RoutePartRealisedRepository> routePartRealisedRepositoryProvider,
      Provider<ClientRepository> clientRepositoryProvider,
      Provider<BrilabexNavigationService> brilabexNavigationServiceProvider,
      Provider<NavigationRoundRTree> navigationRoundRTreeProvider,
      Provider<OnNearRoutePartDetectedUseCase> onNearRoutePartDetectedUseCaseProvider) {
    this.vehiclePositionRepositoryProvider = vehiclePositionRepositoryProvider;
    this.roundRealisedRepositoryProvider = roundRealisedRepositoryProvider;
    this.roundRepositoryProvider = roundRepositoryProvider;
    this.routePartRealisedRepositoryProvider = routePartRealisedRepositoryProvider;
    this.clientRepositoryProvider = clientRepositoryProvider;
    this.brilabexNavigationServiceProvider = brilabexNavigationServiceProvider;
    this.navigationRoundRTreeProvider = navigationRoundRTreeProvider;
    this.onNearRoutePartDetectedUseCaseProvider = onNearRoutePartDetectedUseCaseProvider;
  }

  @Override
  public void injectMembers(LocationService instance) {
    // The calls follow the field declaration order. If any get() throws, the fields assigned
    // before it stay set and the later ones are left untouched.
    injectVehiclePositionRepository(instance, vehiclePositionRepositoryProvider.get());
    injectRoundRealisedRepository(instance, roundRealisedRepositoryProvider.get());
    injectRoundRepository(instance, roundRepositoryProvider.get());
    injectRoutePartRealisedRepository(instance, routePartRealisedRepositoryProvider.get());
    injectClientRepository(instance, clientRepositoryProvider.get());
    injectBrilabexNavigationService(instance, brilabexNavigationServiceProvider.get());
    injectNavigationRoundRTree(instance, navigationRoundRTreeProvider.get());
    injectOnNearRoutePartDetectedUseCase(instance, onNearRoutePartDetectedUseCaseProvider.get());
  }

  /**
   * This is the only way to build the injector. It wraps the eight providers without calling any
   * of them, so no dependency is created until injectMembers runs.
   */
  public static MembersInjector<LocationService> create(
      Provider<VehiclePositionRepository> vehiclePositionRepositoryProvider,
      Provider<RoundRealisedRepository> roundRealisedRepositoryProvider,
      Provider<RoundRepository> roundRepositoryProvider,
      Provider<RoutePartRealisedRepository> routePartRealisedRepositoryProvider,
      Provider<ClientRepository> clientRepositoryProvider,
      Provider<BrilabexNavigationService> brilabexNavigationServiceProvider,
      Provider<NavigationRoundRTree> navigationRoundRTreeProvider,
      Provider<OnNearRoutePartDetectedUseCase> onNearRoutePartDetectedUseCaseProvider) {
    return new LocationService_MembersInjector(vehiclePositionRepositoryProvider, roundRealisedRepositoryProvider, roundRepositoryProvider, routePartRealisedRepositoryProvider, clientRepositoryProvider, brilabexNavigationServiceProvider, navigationRoundRTreeProvider, onNearRoutePartDetectedUseCaseProvider);
  }

  /**
   * Each inject method is a plain field assignment with no null check on either argument. A null
   * instance throws NullPointerException, while a null value is simply stored.
   */
  public static void injectVehiclePositionRepository(LocationService instance,
      VehiclePositionRepository vehiclePositionRepository) {
    instance.vehiclePositionRepository = vehiclePositionRepository;
  }

  public static void injectRoundRealisedRepository(LocationService instance,
      RoundRealisedRepository roundRealisedRepository) {
    instance.roundRealisedRepository = roundRealisedRepository;
  }

  public static void injectRoundRepository(LocationService instance,
      RoundRepository roundRepository) {
    instance.roundRepository = roundRepository;
  }

  public static void injectRoutePartRealisedRepository(LocationService instance,
      RoutePartRealisedRepository routePartRealisedRepository) {
    instance.routePartRealisedRepository = routePartRealisedRepository;
  }

  public static void injectClientRepository(LocationService instance,
      ClientRepository clientRepository) {
    instance.clientRepository = clientRepository;
  }

  public static void injectBrilabexNavigationService(LocationService instance,
      BrilabexNavigationService brilabexNavigationService) {
    instance.brilabexNavigationService = brilabexNavigationService;
  }

  public static void injectNavigationRoundRTree(LocationService instance,
      NavigationRoundRTree navigationRoundRTree) {
    instance.navigationRoundRTree = navigationRoundRTree;
  }

  /**
   * This setter runs last in injectMembers, so when it finishes every other field of the instance
   * has already been assigned.
   */
  public static void injectOnNearRoutePartDetectedUseCase(LocationService instance,
      OnNearRoutePartDetectedUseCase onNearRoutePartDetectedUseCase) {
    instance.onNearRoutePartDetectedUseCase = onNearRoutePartDetectedUseCase;
  }
}
