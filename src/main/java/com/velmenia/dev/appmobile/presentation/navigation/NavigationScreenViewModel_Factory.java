/*
 * Builds NavigationScreenViewModel instances for Dagger from 31 dependencies, each reached through
 * its own Provider. create stores the providers in a new factory through the private constructor.
 * Each later get() call asks every provider for a value and hands the results to newInstance,
 * which passes them to the view model constructor in the same order. The factory keeps no state
 * beyond those final provider references and caches nothing, so every get() returns a new view
 * model, while the providers decide whether its dependencies are new or shared. newInstance can
 * also be called directly with the dependencies already in hand.
 */
package com.velmenia.dev.appmobile.presentation.navigation;

import com.velmenia.dev.appmobile.core.managers.EbicsCoreManager;
import com.velmenia.dev.appmobile.core.managers.RealisationUpdateManager;
import com.velmenia.dev.appmobile.core.navigator.NavigationRoundRTree;
import com.velmenia.dev.appmobile.data.repositories.core.ClientRepository;
import com.velmenia.dev.appmobile.data.repositories.core.DriverRepository;
import com.velmenia.dev.appmobile.data.repositories.core.MapCommentRepository;
import com.velmenia.dev.appmobile.data.repositories.core.MessageRepository;
import com.velmenia.dev.appmobile.data.repositories.core.NFCRepository;
import com.velmenia.dev.appmobile.data.repositories.core.OperatorRepository;
import com.velmenia.dev.appmobile.data.repositories.core.VehicleRepository;
import com.velmenia.dev.appmobile.data.repositories.round.planned.ItineraryRepository;
import com.velmenia.dev.appmobile.data.repositories.round.planned.RoundRepository;
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.RoutePartRepository;
import com.velmenia.dev.appmobile.data.repositories.round.realised.RoundRealisedRepository;
import com.velmenia.dev.appmobile.data.repositories.round.realised.breakRealised.BreakRealisedRepository;
import com.velmenia.dev.appmobile.data.repositories.round.realised.container.ContainerRealisedRepository;
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.RoutePartRealisedRepository;
import com.velmenia.dev.appmobile.domain.useCases.DeviatingTowardsSegmentUseCase;
import com.velmenia.dev.appmobile.domain.useCases.GetOrAddContainerByReferenceUseCase;
import com.velmenia.dev.appmobile.domain.useCases.OnScanUseCase;
import com.velmenia.dev.appmobile.domain.useCases.SerialCommunicationUseCase;
import com.velmenia.dev.appmobile.domain.useCases.UpdateContainerDoneUseCase;
import com.velmenia.dev.appmobile.domain.useCases.UpdateTargetStateUseCase;
import com.velmenia.dev.appmobile.presentation.navigation.hud.routePartMenu.RoutePartMenuStateHolder;
import com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet.nfcScanDialog.NfcScanDialogVisibilityStateHolder;
import com.velmenia.dev.appmobile.presentation.shared.eventBus.GlobalEventBus;
import com.velmenia.dev.appmobile.utils.Resources;
import com.velmenia.dev.appmobile.utils.brilabex.BrilabexNavigationService;
import com.velmenia.dev.appmobile.utils.brilabex.events.BrilabexEventService;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Implements Factory so the dependency graph can obtain the view model by calling get(). The class
 * is final and its constructor is private, so the static create method is the only way to build
 * one.
 */
public final class NavigationScreenViewModel_Factory implements Factory<NavigationScreenViewModel> {
  /**
   * Each provider field is final and set once in the constructor. Keeping the provider rather than
   * its value defers resolution until get(), so a value is requested again on every get() call
   * instead of once when the factory is made.
   */
  private final Provider<ClientRepository> clientRepositoryProvider;

  private final Provider<RoundRealisedRepository> roundRealisedRepositoryProvider;

  private final Provider<RealisationUpdateManager> realisationUpdateManagerProvider;

  private final Provider<VehicleRepository> vehicleRepositoryProvider;

  private final Provider<RoundRepository> roundRepositoryProvider;

  private final Provider<MessageRepository> messageRepositoryProvider;

  private final Provider<RoutePartRealisedRepository> routePartRealisedRepositoryProvider;

  private final Provider<RoutePartRepository> routePartRepositoryProvider;

  private final Provider<ItineraryRepository> itineraryRepositoryProvider;

  private final Provider<DriverRepository> driverRepositoryProvider;

  private final Provider<OperatorRepository> operatorRepositoryProvider;

  private final Provider<ContainerRealisedRepository> containerRealisedRepositoryProvider;

  private final Provider<BrilabexEventService> brilabexEventServiceProvider;

  private final Provider<BrilabexNavigationService> brilabexNavigationServiceProvider;

  private final Provider<MapCommentRepository> mapCommentRepositoryProvider;

  private final Provider<SerialCommunicationUseCase> serialCommunicationUseCaseProvider;

  private final Provider<BreakRealisedRepository> breakRealisedRepositoryProvider;

  private final Provider<NFCRepository> nfcRepositoryProvider;

  private final Provider<NavigationRoundRTree> navigationRoundRTreeProvider;

  private final Provider<GetOrAddContainerByReferenceUseCase> getOrAddContainerByReferenceUseCaseProvider;

  private final Provider<OnScanUseCase> onScanUseCaseProvider;

  private final Provider<GlobalEventBus> eventBusProvider;

  /**
   * The four state-holder providers below are resolved like the rest on every get(). This class
   * does nothing to make the view model share a holder with other objects, so any sharing comes
   * only from how these providers are bound.
   */
  private final Provider<RoutePartMenuStateHolder> routePartMenuStateHolderProvider;

  private final Provider<FocusedRoutePartStateHolder> focusedRoutePartStateHolderProvider;

  private final Provider<GoogleMapVisibilityStateHolder> googleMapVisibilityStateHolderProvider;

  private final Provider<NfcScanDialogVisibilityStateHolder> nfcScanDialogVisibilityStateHolderProvider;

  private final Provider<UpdateContainerDoneUseCase> updateContainerDoneUseCaseProvider;

  private final Provider<DeviatingTowardsSegmentUseCase> deviatingTowardsSegmentUseCaseProvider;

  private final Provider<UpdateTargetStateUseCase> updateTargetStateUseCaseProvider;

  private final Provider<Resources> resourcesProvider;

  /**
   * ebicsCoreManagerProvider is the 31st and last provider. A new view model dependency needs all
   * of these in the matching position: a field, a parameter in both the constructor and create,
   * and an argument in get(), create and newInstance.
   */
  private final Provider<EbicsCoreManager> ebicsCoreManagerProvider;

  /**
   * Private, so instances come only from create. Its 31 parameters follow the same order as
   * create's parameters and the field declarations above, and get() mirrors that order when
   * calling newInstance.
   */
  private NavigationScreenViewModel_Factory(Provider<ClientRepository> clientRepositoryProvider,
      Provider<RoundRealisedRepository> roundRealisedRepositoryProvider,
      Provider<RealisationUpdateManager> realisationUpdateManagerProvider,
      Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<RoundRepository> roundRepositoryProvider,
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<RoutePartRealisedRepository> routePartRealisedRepositoryProvider,
      Provider<RoutePartRepository> routePartRepositoryProvider,
      Provider<ItineraryRepository> itineraryRepositoryProvider,
      Provider<DriverRepository> driverRepositoryProvider,
      Provider<OperatorRepository> operatorRepositoryProvider,
      Provider<ContainerRealisedRepository> containerRealisedRepositoryProvider,
      Provider<BrilabexEventService> brilabexEventServiceProvider,
      Provider<BrilabexNavigationService> brilabexNavigationServiceProvider,
      Provider<MapCommentRepository> mapCommentRepositoryProvider,
      Provider<SerialCommunicationUseCase> serialCommunicationUseCaseProvider,
      Provider<BreakRealisedRepository> breakRealisedRepositoryProvider,
      Provider<NFCRepository> nfcRepositoryProvider,
      Provider<NavigationRoundRTree> navigationRoundRTreeProvider,
      Provider<GetOrAddContainerByReferenceUseCase> getOrAddContainerByReferenceUseCaseProvider,
      Provider<OnScanUseCase> onScanUseCaseProvider, Provider<GlobalEventBus> eventBusProvider,
      Provider<RoutePartMenuStateHolder> routePartMenuStateHolderProvider,
      Provider<FocusedRoutePartStateHolder> focusedRoutePartStateHolderProvider,
      Provider<GoogleMapVisibilityStateHolder> googleMapVisibilityStateHolderProvider,
      Provider<NfcScanDialogVisibilityStateHolder> nfcScanDialogVisibilityStateHolderProvider,
      Provider<UpdateContainerDoneUseCase> updateContainerDoneUseCaseProvider,
      Provider<DeviatingTowardsSegmentUseCase> deviatingTowardsSegmentUseCaseProvider,
      Provider<UpdateTargetStateUseCase> updateTargetStateUseCaseProvider,
      Provider<Resources> resourcesProvider, Provider<EbicsCoreManager> ebicsCoreManagerProvider) {
    // Providers are stored without any null check. A null passed to create is only noticed when
    // get() calls get on it, which throws a NullPointerException.
    this.clientRepositoryProvider = clientRepositoryProvider;
    this.roundRealisedRepositoryProvider = roundRealisedRepositoryProvider;
    this.realisationUpdateManagerProvider = realisationUpdateManagerProvider;
    this.vehicleRepositoryProvider = vehicleRepositoryProvider;
    this.roundRepositoryProvider = roundRepositoryProvider;
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.routePartRealisedRepositoryProvider = routePartRealisedRepositoryProvider;
    this.routePartRepositoryProvider = routePartRepositoryProvider;
    this.itineraryRepositoryProvider = itineraryRepositoryProvider;
    this.driverRepositoryProvider = driverRepositoryProvider;
    this.operatorRepositoryProvider = operatorRepositoryProvider;
    this.containerRealisedRepositoryProvider = containerRealisedRepositoryProvider;
    this.brilabexEventServiceProvider = brilabexEventServiceProvider;
    this.brilabexNavigationServiceProvider = brilabexNavigationServiceProvider;
    this.mapCommentRepositoryProvider = mapCommentRepositoryProvider;
    this.serialCommunicationUseCaseProvider = serialCommunicationUseCaseProvider;
    this.breakRealisedRepositoryProvider = breakRealisedRepositoryProvider;
    this.nfcRepositoryProvider = nfcRepositoryProvider;
    this.navigationRoundRTreeProvider = navigationRoundRTreeProvider;
    this.getOrAddContainerByReferenceUseCaseProvider = getOrAddContainerByReferenceUseCaseProvider;
    this.onScanUseCaseProvider = onScanUseCaseProvider;
    this.eventBusProvider = eventBusProvider;
    this.routePartMenuStateHolderProvider = routePartMenuStateHolderProvider;
    this.focusedRoutePartStateHolderProvider = focusedRoutePartStateHolderProvider;
    this.googleMapVisibilityStateHolderProvider = googleMapVisibilityStateHolderProvider;
    this.nfcScanDialogVisibilityStateHolderProvider = nfcScanDialogVisibilityStateHolderProvider;
    this.updateContainerDoneUseCaseProvider = updateContainerDoneUseCaseProvider;
    this.deviatingTowardsSegmentUseCaseProvider = deviatingTowardsSegmentUseCaseProvider;
    this.updateTargetStateUseCaseProvider = updateTargetStateUseCaseProvider;
    this.resourcesProvider = resourcesProvider;
    // Every field is final, so leaving any one of these assignments out would stop the class from
    // compiling rather than leave a field null.
    this.ebicsCoreManagerProvider = ebicsCoreManagerProvider;
  }

  /**
   * Resolves all 31 providers and builds a new view model from their values.
   */
  @Override
  public NavigationScreenViewModel get() {
    // Java evaluates arguments left to right, so providers are asked in field order,
    // clientRepositoryProvider first and ebicsCoreManagerProvider last. If one throws, the ones
    // after it are never asked and no view model is made. For example, a failure in
    // resourcesProvider, the 30th, leaves the first 29 already resolved and the last one
    // untouched.
    return newInstance(clientRepositoryProvider.get(), roundRealisedRepositoryProvider.get(), realisationUpdateManagerProvider.get(), vehicleRepositoryProvider.get(), roundRepositoryProvider.get(), messageRepositoryProvider.get(), routePartRealisedRepositoryProvider.get(), routePartRepositoryProvider.get(), itineraryRepositoryProvider.get(), driverRepositoryProvider.get(), operatorRepositoryProvider.get(), containerRealisedRepositoryProvider.get(), brilabexEventServiceProvider.get(), brilabexNavigationServiceProvider.get(), mapCommentRepositoryProvider.get(), serialCommunicationUseCaseProvider.get(), breakRealisedRepositoryProvider.get(), nfcRepositoryProvider.get(), navigationRoundRTreeProvider.get(), getOrAddContainerByReferenceUseCaseProvider.get(), onScanUseCaseProvider.get(), eventBusProvider.get(), routePartMenuStateHolderProvider.get(), focusedRoutePartStateHolderProvider.get(), googleMapVisibilityStateHolderProvider.get(), nfcScanDialogVisibilityStateHolderProvider.get(), updateContainerDoneUseCaseProvider.get(), deviatingTowardsSegmentUseCaseProvider.get(), updateTargetStateUseCaseProvider.get(), resourcesProvider.get(), ebicsCoreManagerProvider.get());
  }

  /**
   * Returns a new factory on every call, unlike the key factory in this package, which hands out
   * one shared instance. Arguments are passed straight through without checks.
   */
  public static NavigationScreenViewModel_Factory create(
      Provider<ClientRepository> clientRepositoryProvider,
      Provider<RoundRealisedRepository> roundRealisedRepositoryProvider,
      Provider<RealisationUpdateManager> realisationUpdateManagerProvider,
      Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<RoundRepository> roundRepositoryProvider,
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<RoutePartRealisedRepository> routePartRealisedRepositoryProvider,
      Provider<RoutePartRepository> routePartRepositoryProvider,
      Provider<ItineraryRepository> itineraryRepositoryProvider,
      Provider<DriverRepository> driverRepositoryProvider,
      Provider<OperatorRepository> operatorRepositoryProvider,
      Provider<ContainerRealisedRepository> containerRealisedRepositoryProvider,
      Provider<BrilabexEventService> brilabexEventServiceProvider,
      Provider<BrilabexNavigationService> brilabexNavigationServiceProvider,
      Provider<MapCommentRepository> mapCommentRepositoryProvider,
      Provider<SerialCommunicationUseCase> serialCommunicationUseCaseProvider,
      Provider<BreakRealisedRepository> breakRealisedRepositoryProvider,
      Provider<NFCRepository> nfcRepositoryProvider,
      Provider<NavigationRoundRTree> navigationRoundRTreeProvider,
      Provider<GetOrAddContainerByReferenceUseCase> getOrAddContainerByReferenceUseCaseProvider,
      Provider<OnScanUseCase> onScanUseCaseProvider, Provider<GlobalEventBus> eventBusProvider,
      Provider<RoutePartMenuStateHolder> routePartMenuStateHolderProvider,
      Provider<FocusedRoutePartStateHolder> focusedRoutePartStateHolderProvider,
      Provider<GoogleMapVisibilityStateHolder> googleMapVisibilityStateHolderProvider,
      Provider<NfcScanDialogVisibilityStateHolder> nfcScanDialogVisibilityStateHolderProvider,
      Provider<UpdateContainerDoneUseCase> updateContainerDoneUseCaseProvider,
      Provider<DeviatingTowardsSegmentUseCase> deviatingTowardsSegmentUseCaseProvider,
      Provider<UpdateTargetStateUseCase> updateTargetStateUseCaseProvider,
      Provider<Resources> resourcesProvider, Provider<EbicsCoreManager> ebicsCoreManagerProvider) {
    // Every parameter has a different type, so passing two providers in swapped positions fails to
    // compile rather than wiring the wrong dependency.
    return new NavigationScreenViewModel_Factory(clientRepositoryProvider, roundRealisedRepositoryProvider, realisationUpdateManagerProvider, vehicleRepositoryProvider, roundRepositoryProvider, messageRepositoryProvider, routePartRealisedRepositoryProvider, routePartRepositoryProvider, itineraryRepositoryProvider, driverRepositoryProvider, operatorRepositoryProvider, containerRealisedRepositoryProvider, brilabexEventServiceProvider, brilabexNavigationServiceProvider, mapCommentRepositoryProvider, serialCommunicationUseCaseProvider, breakRealisedRepositoryProvider, nfcRepositoryProvider, navigationRoundRTreeProvider, getOrAddContainerByReferenceUseCaseProvider, onScanUseCaseProvider, eventBusProvider, routePartMenuStateHolderProvider, focusedRoutePartStateHolderProvider, googleMapVisibilityStateHolderProvider, nfcScanDialogVisibilityStateHolderProvider, updateContainerDoneUseCaseProvider, deviatingTowardsSegmentUseCaseProvider, updateTargetStateUseCaseProvider, resourcesProvider, ebicsCoreManagerProvider);
  }

  /**
   * Lets a caller that already holds the 31 dependencies build the view model without wrapping
   * each one in a provider. get() goes through this method, so both routes end in the same
   * constructor call.
   */
  public static NavigationScreenViewModel newInstance(ClientRepository clientRepository,
      RoundRealisedRepository roundRealisedRepository,
      RealisationUpdateManager realisationUpdateManager, VehicleRepository vehicleRepository,
      RoundRepository roundRepository, MessageRepository messageRepository,
      RoutePartRealisedRepository routePartRealisedRepository,
      RoutePartRepository routePartRepository, ItineraryRepository itineraryRepository,
      DriverRepository driverRepository, OperatorRepository operatorRepository,
      ContainerRealisedRepository containerRealisedRepository,
      BrilabexEventService brilabexEventService, BrilabexNavigationService brilabexNavigationService,
      MapCommentRepository mapCommentRepository, SerialCommunicationUseCase serialCommunicationUseCase,
      BreakRealisedRepository breakRealisedRepository, NFCRepository nfcRepository,
      NavigationRoundRTree navigationRoundRTree,
      GetOrAddContainerByReferenceUseCase getOrAddContainerByReferenceUseCase,
      OnScanUseCase onScanUseCase, GlobalEventBus eventBus,
      RoutePartMenuStateHolder routePartMenuStateHolder,
      FocusedRoutePartStateHolder focusedRoutePartStateHolder,
      GoogleMapVisibilityStateHolder googleMapVisibilityStateHolder,
      NfcScanDialogVisibilityStateHolder nfcScanDialogVisibilityStateHolder,
      UpdateContainerDoneUseCase updateContainerDoneUseCase,
      DeviatingTowardsSegmentUseCase deviatingTowardsSegmentUseCase,
      UpdateTargetStateUseCase updateTargetStateUseCase, Resources resources,
      EbicsCoreManager ebicsCoreManager) {
    // Uses new on every call, so two calls never return the same view model object, even with
    // identical arguments.
    return new NavigationScreenViewModel(clientRepository, roundRealisedRepository, realisationUpdateManager, vehicleRepository, roundRepository, messageRepository, routePartRealisedRepository, routePartRepository, itineraryRepository, driverRepository, operatorRepository, containerRealisedRepository, brilabexEventService, brilabexNavigationService, mapCommentRepository, serialCommunicationUseCase, breakRealisedRepository, nfcRepository, navigationRoundRTree, getOrAddContainerByReferenceUseCase, onScanUseCase, eventBus, routePartMenuStateHolder, focusedRoutePartStateHolder, googleMapVisibilityStateHolder, nfcScanDialogVisibilityStateHolder, updateContainerDoneUseCase, deviatingTowardsSegmentUseCase, updateTargetStateUseCase, resources, ebicsCoreManager);
  }
}
