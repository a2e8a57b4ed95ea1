/*
 * Builds a RoutePartInfoFragmentViewModel from eight dependencies: the vehicle, route-part,
 * realised route-part, realised container and Bsd repositories, a BrilabexNavigationService, an
 * UpdateContainerDoneUseCase and the GlobalEventBus. create() captures one provider per
 * dependency. Each get() resolves all of them afresh and hands the values to newInstance(), which
 * calls the view-model constructor. The argument order in get() and newInstance() must follow the
 * constructor's parameter order. Because the eight types are all distinct, a mismatch fails to
 * compile rather than silently swapping dependencies.
 */
package com.velmenia.dev.appmobile.presentation.navigation.fragments.routePartInfoFragment;

import com.velmenia.dev.appmobile.data.repositories.core.VehicleRepository;
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.RoutePartRepository;
import com.velmenia.dev.appmobile.data.repositories.round.realised.BsdRepository;
import com.velmenia.dev.appmobile.data.repositories.round.realised.container.ContainerRealisedRepository;
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.RoutePartRealisedRepository;
import com.velmenia.dev.appmobile.domain.useCases.UpdateContainerDoneUseCase;
import com.velmenia.dev.appmobile.presentation.shared.eventBus.GlobalEventBus;
import com.velmenia.dev.appmobile.utils.brilabex.BrilabexNavigationService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RoutePartInfoFragmentViewModel_Factory implements Factory<RoutePartInfoFragmentViewModel> {
  /**
   * One provider field per constructor argument, set once in the constructor and never reassigned.
   */
  private final Provider<VehicleRepository> vehicleRepositoryProvider;

  private final Provider<RoutePartRepository> routePartRepositoryProvider;

  private final Provider<RoutePartRealisedRepository> routePartRealisedRepositoryProvider;

  private final Provider<BrilabexNavigationService> brilabexNavigationServiceProvider;

  private final Provider<ContainerRealisedRepository> containerRealisedRepositoryProvider;

  private final Provider<BsdRepository> bsdRepositoryProvider;

  private final Provider<UpdateContainerDoneUseCase> updateContainerDoneUseCaseProvider;

  /**
   * Named after its role rather than its type GlobalEventBus. It is passed as the last constructor
   * argument.
   */
  private final Provider<GlobalEventBus> eventBusProvider;

  /**
   * Private, so instances come only from create(). Providers are stored without a null check, so a
   * null provider fails only when get() is called.
   */
  private RoutePartInfoFragmentViewModel_Factory(
      Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<RoutePartRepository> routePartRepositoryProvider,
      Provider<RoutePartRealisedRepository> routePartRealisedRepositoryProvider,
      Provider<BrilabexNavigationService> brilabexNavigationServiceProvider,
      Provider<ContainerRealisedRepository> containerRealisedRepositoryProvider,
      Provider<BsdRepository> bsdRepositoryProvider,
      Provider<UpdateContainerDoneUseCase> updateContainerDoneUseCaseProvider,
      Provider<GlobalEventBus> eventBusProvider) {
    this.vehicleRepositoryProvider = vehicleRepositoryProvider;
    this.routePartRepositoryProvider = routePartRepositoryProvider;
    this.routePartRealisedRepositoryProvider = routePartRealisedRepositoryProvider;
    this.brilabexNavigationServiceProvider = brilabexNavigationServiceProvider;
    this.containerRealisedRepositoryProvider = containerRealisedRepositoryProvider;
    this.bsdRepositoryProvider = bsdRepositoryProvider;
    this.updateContainerDoneUseCaseProvider = updateContainerDoneUseCaseProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public RoutePartInfoFragmentViewModel get() {
    // Providers are called left to right, from the vehicle repository to the event bus, on every
    // call. One that throws aborts the build before the constructor runs, after the earlier
    // providers have already been resolved.
    return newInstance(vehicleRepositoryProvider.get(), routePartRepositoryProvider.get(), routePartRealisedRepositoryProvider.get(), brilabexNavigationServiceProvider.get(), containerRealisedRepositoryProvider.get(), bsdRepositoryProvider.get(), updateContainerDoneUseCaseProvider.get(), eventBusProvider.get());
  }

  /**
   * Returns a new factory on each call, unlike the single shared instance used for the key-module
   * factory.
   */
  public static RoutePartInfoFragmentViewModel_Factory create(
      Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<RoutePartRepository> routePartRepositoryProvider,
      Provider<RoutePartRealisedRepository> routePartRealisedRepositoryProvider,
      Provider<BrilabexNavigationService> brilabexNavigationServiceProvider,
      Provider<ContainerRealisedRepository> containerRealisedRepositoryProvider,
      Provider<BsdRepository> bsdRepositoryProvider,
      Provider<UpdateContainerDoneUseCase> updateContainerDoneUseCaseProvider,
      Provider<GlobalEventBus> eventBusProvider) {
    return new RoutePartInfoFragmentViewModel_Factory(vehicleRepositoryProvider, routePartRepositoryProvider, routePartRealisedRepositoryProvider, brilabexNavigationServiceProvider, containerRealisedRepositoryProvider, bsdRepositoryProvider, updateContainerDoneUseCaseProvider, eventBusProvider);
  }

  /**
   * Lets code that already holds all eight dependencies build the view model without providers.
   * get() also routes through here, so this factory calls the view-model constructor from exactly
   * one place.
   */
  public static RoutePartInfoFragmentViewModel newInstance(VehicleRepository vehicleRepository,
      RoutePartRepository routePartRepository,
      RoutePartRealisedRepository routePartRealisedRepository,
      BrilabexNavigationService brilabexNavigationService,
      ContainerRealisedRepository containerRealisedRepository, BsdRepository bsdRepository,
      UpdateContainerDoneUseCase updateContainerDoneUseCase, GlobalEventBus eventBus) {
    return new RoutePartInfoFragmentViewModel(vehicleRepository, routePartRepository, routePartRealisedRepository, brilabexNavigationService, containerRealisedRepository, bsdRepository, updateContainerDoneUseCase, eventBus);
  }
}
