/*
 * Builds GoogleMapScreenViewModel instances for Dagger from eight providers: round, route part,
 * realised route part, map comment, client and itinerary repositories, the event bus and an
 * Android Context. create stores the providers. Each get reads every provider once and hands the
 * eight values to newInstance, which passes them straight to the view model's constructor. No view
 * model is held between calls, so whether any dependency is shared depends on how its provider is
 * scoped.
 */
package com.velmenia.dev.appmobile.presentation.shared.fragments.googleMapFragment;

import android.content.Context;

import com.velmenia.dev.appmobile.data.repositories.core.ClientRepository;
import com.velmenia.dev.appmobile.data.repositories.core.MapCommentRepository;
import com.velmenia.dev.appmobile.data.repositories.round.planned.ItineraryRepository;
import com.velmenia.dev.appmobile.data.repositories.round.planned.RoundRepository;
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.RoutePartRepository;
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.RoutePartRealisedRepository;
import com.velmenia.dev.appmobile.presentation.shared.eventBus.GlobalEventBus;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GoogleMapScreenViewModel_Factory implements Factory<GoogleMapScreenViewModel> {
  private final Provider<RoundRepository> roundRepositoryProvider;

  private final Provider<RoutePartRepository> routePartRepositoryProvider;

  private final Provider<RoutePartRealisedRepository> routePartRealisedRepositoryProvider;

  private final Provider<MapCommentRepository> mapCommentRepositoryProvider;

  private final Provider<GlobalEventBus> eventBusProvider;

  private final Provider<ClientRepository> clientRepositoryProvider;

  private final Provider<ItineraryRepository> itineraryRepositoryProvider;

  /**
   * This provider is resolved on each get like the others; the binding that supplies it, not this
   * class, decides which Context the view model receives.
   */
  private final Provider<Context> contextProvider;

  /**
   * The constructor is private, so construction goes through create; the two parameter lists must
   * stay in the same order because the providers are passed by position.
   */
  private GoogleMapScreenViewModel_Factory(Provider<RoundRepository> roundRepositoryProvider,
      Provider<RoutePartRepository> routePartRepositoryProvider,
      Provider<RoutePartRealisedRepository> routePartRealisedRepositoryProvider,
      Provider<MapCommentRepository> mapCommentRepositoryProvider,
      Provider<GlobalEventBus> eventBusProvider, Provider<ClientRepository> clientRepositoryProvider,
      Provider<ItineraryRepository> itineraryRepositoryProvider,
      Provider<Context> contextProvider) {
    this.roundRepositoryProvider = roundRepositoryProvider;
    this.routePartRepositoryProvider = routePartRepositoryProvider;
    this.routePartRealisedRepositoryProvider = routePartRealisedRepositoryProvider;
    this.mapCommentRepositoryProvider = mapCommentRepositoryProvider;
    this.eventBusProvider = eventBusProvider;
    this.clientRepositoryProvider = clientRepositoryProvider;
    this.itineraryRepositoryProvider = itineraryRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GoogleMapScreenViewModel get() {
    // Arguments are matched by position, so a dependency added to the view model must be added at
    // the same position here, in newInstance, in create and in the constructor.
    return newInstance(roundRepositoryProvider.get(), routePartRepositoryProvider.get(), routePartRealisedRepositoryProvider.get(), mapCommentRepositoryProvider.get(), eventBusProvider.get(), clientRepositoryProvider.get(), itineraryRepositoryProvider.get(), contextProvider.get());
  }

  /**
   * This only wraps the providers and resolves none of them, so a missing or failing dependency
   * shows up only when get runs.
   */
  public static GoogleMapScreenViewModel_Factory create(
      Provider<RoundRepository> roundRepositoryProvider,
      Provider<RoutePartRepository> routePartRepositoryProvider,
      Provider<RoutePartRealisedRepository> routePartRealisedRepositoryProvider,
      Provider<MapCommentRepository> mapCommentRepositoryProvider,
      Provider<GlobalEventBus> eventBusProvider, Provider<ClientRepository> clientRepositoryProvider,
      Provider<ItineraryRepository> itineraryRepositoryProvider,
      Provider<Context> contextProvider) {
    return new GoogleMapScreenViewModel_Factory(roundRepositoryProvider, routePartRepositoryProvider, routePartRealisedRepositoryProvider, mapCommentRepositoryProvider, eventBusProvider, clientRepositoryProvider, itineraryRepositoryProvider, contextProvider);
  }

  /**
   * This static path is for code that already holds every dependency; it skips the providers and
   * constructs the view model directly.
   */
  public static GoogleMapScreenViewModel newInstance(RoundRepository roundRepository,
      RoutePartRepository routePartRepository,
      RoutePartRealisedRepository routePartRealisedRepository,
      MapCommentRepository mapCommentRepository, GlobalEventBus eventBus,
      ClientRepository clientRepository, ItineraryRepository itineraryRepository, Context context) {
    return new GoogleMapScreenViewModel(roundRepository, routePartRepository, routePartRealisedRepository, mapCommentRepository, eventBus, clientRepository, itineraryRepository, context);
  }
}
