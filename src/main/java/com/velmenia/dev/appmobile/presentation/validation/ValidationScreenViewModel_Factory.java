/*
 * Builds ValidationScreenViewModel instances for the dependency graph from ten dependency
 * providers. create() wraps the providers in a factory, and get() then pulls one value from each
 * provider in a fixed order and hands them to newInstance(), which calls the view-model
 * constructor directly. The providers are stored once in final fields, so every get() call reads
 * from the same ten sources. newInstance() can also be called on its own when the caller already
 * holds resolved dependencies.
 */
package com.velmenia.dev.appmobile.presentation.validation;

import com.velmenia.dev.appmobile.core.managers.RealisationUpdateManager;
import com.velmenia.dev.appmobile.data.remote.live.LiveSocket;
import com.velmenia.dev.appmobile.data.repositories.core.MessageRepository;
import com.velmenia.dev.appmobile.data.repositories.core.OutletRepository;
import com.velmenia.dev.appmobile.data.repositories.round.planned.ItineraryRepository;
import com.velmenia.dev.appmobile.data.repositories.round.realised.NewEventRepository;
import com.velmenia.dev.appmobile.data.repositories.round.realised.RoundRealisedRepository;
import com.velmenia.dev.appmobile.data.repositories.round.realised.VehiclePositionRepository;
import com.velmenia.dev.appmobile.data.repositories.round.realised.container.ContainerRealisedRepository;
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.RoutePartRealisedRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Final class with a private constructor, so instances come only from create(); the graph obtains
 * view models by calling get().
 */
public final class ValidationScreenViewModel_Factory implements Factory<ValidationScreenViewModel> {
  /**
   * Each provider field supplies one constructor argument, and the field order matches the
   * parameter order of newInstance() and of the view-model constructor.
   */
  private final Provider<VehiclePositionRepository> vehiclePositionRepositoryProvider;

  private final Provider<RoutePartRealisedRepository> routePartRealisedRepositoryProvider;

  private final Provider<RoundRealisedRepository> roundRealisedRepositoryProvider;

  private final Provider<ContainerRealisedRepository> containerRealisedRepositoryProvider;

  private final Provider<OutletRepository> outletRepositoryProvider;

  private final Provider<NewEventRepository> newEventRepositoryProvider;

  private final Provider<ItineraryRepository> itineraryRepositoryProvider;

  private final Provider<RealisationUpdateManager> realisationUpdateManagerProvider;

  private final Provider<MessageRepository> messageRepositoryProvider;

  private final Provider<LiveSocket> liveSocketProvider;

  /**
   * Only stores the providers and resolves none of them, so no dependency is created until get()
   * runs.
   */
  private ValidationScreenViewModel_Factory(
      Provider<VehiclePositionRepository> vehiclePositionRepositoryProvider,
      Provider<RoutePartRealisedRepository> routePartRealisedRepositoryProvider,
      Provider<RoundRealisedRepository> roundRealisedRepositoryProvider,
      Provider<ContainerRealisedRepository> containerRealisedRepositoryProvider,
      Provider<OutletRepository> outletRepositoryProvider,
      Provider<NewEventRepository> newEventRepositoryProvider,
      Provider<ItineraryRepository> itineraryRepositoryProvider,
      Provider<RealisationUpdateManager> realisationUpdateManagerProvider,
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<LiveSocket> liveSocketProvider) {
    this.vehiclePositionRepositoryProvider = vehiclePositionRepositoryProvider;
    this.routePartRealisedRepositoryProvider = routePartRealisedRepositoryProvider;
    this.roundRealisedRepositoryProvider = roundRealisedRepositoryProvider;
    this.containerRealisedRepositoryProvider = containerRealisedRepositoryProvider;
    this.outletRepositoryProvider = outletRepositoryProvider;
    this.newEventRepositoryProvider = newEventRepositoryProvider;
    this.itineraryRepositoryProvider = itineraryRepositoryProvider;
    this.realisationUpdateManagerProvider = realisationUpdateManagerProvider;
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.liveSocketProvider = liveSocketProvider;
  }

  @Override
  public ValidationScreenViewModel get() {
    // Resolves the providers at call time, from left to right, so whether each argument is a
    // shared or a fresh object depends on that provider's own binding. If any provider throws, the
    // exception propagates and the view model is never constructed.
    return newInstance(vehiclePositionRepositoryProvider.get(), routePartRealisedRepositoryProvider.get(), roundRealisedRepositoryProvider.get(), containerRealisedRepositoryProvider.get(), outletRepositoryProvider.get(), newEventRepositoryProvider.get(), itineraryRepositoryProvider.get(), realisationUpdateManagerProvider.get(), messageRepositoryProvider.get(), liveSocketProvider.get());
  }

  /**
   * Returns a new factory on every call, unlike the key-set factories, which hand out one shared
   * instance.
   */
  public static ValidationScreenViewModel_Factory create(
      Provider<VehiclePositionRepository> vehiclePositionRepositoryProvider,
      Provider<RoutePartRealisedRepository> routePartRealisedRepositoryProvider,
      Provider<RoundRealisedRepository> roundRealisedRepositoryProvider,
      Provider<ContainerRealisedRepository> containerRealisedRepositoryProvider,
      Provider<OutletRepository> outletRepositoryProvider,
      Provider<NewEventRepository> newEventRepositoryProvider,
      Provider<ItineraryRepository> itineraryRepositoryProvider,
      Provider<RealisationUpdateManager> realisationUpdateManagerProvider,
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<LiveSocket> liveSocketProvider) {
    return new ValidationScreenViewModel_Factory(vehiclePositionRepositoryProvider, routePartRealisedRepositoryProvider, roundRealisedRepositoryProvider, containerRealisedRepositoryProvider, outletRepositoryProvider, newEventRepositoryProvider, itineraryRepositoryProvider, realisationUpdateManagerProvider, messageRepositoryProvider, liveSocketProvider);
  }

  /**
   * Takes already-resolved dependencies in the same order as the provider fields. Any change to
   * the view-model constructor's parameters must be matched here, in get(), in create() and in the
   * private constructor, or the arguments will no longer line up.
   */
  public static ValidationScreenViewModel newInstance(
      VehiclePositionRepository vehiclePositionRepository,
      RoutePartRealisedRepository routePartRealisedRepository,
      RoundRealisedRepository roundRealisedRepository,
      ContainerRealisedRepository containerRealisedRepository, OutletRepository outletRepository,
      NewEventRepository newEventRepository, ItineraryRepository itineraryRepository,
      RealisationUpdateManager realisationUpdateManager, MessageRepository messageRepository,
      LiveSocket liveSocket) {
    return new ValidationScreenViewModel(vehiclePositionRepository, routePartRealisedRepository, roundRealisedRepository, containerRealisedRepository, outletRepository, newEventRepository, itineraryRepository, realisationUpdateManager, messageRepository, liveSocket);
  }
}
