/*
 * Drives the round navigation screen by turning repositories, use cases, the Brilabex services,
 * NFC, serial frames and the global event bus into flows the UI collects, and by handling UI
 * actions. On creation it writes the realised round and its route parts from the planned round,
 * clears the round's end date, applies Brilabex options once Brilabex reports alive, and starts
 * long-lived collectors that route NFC tags, barcode checks, scan errors and serial frames into
 * the event bus or into container collection. Most UI actions start a coroutine in viewModelScope
 * on IO and return its Job. Results go back to the UI through private MutableSharedFlows, some
 * merged with bus events of the same kind.
 */
package com.velmenia.dev.appmobile.presentation.navigation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.core.managers.EbicsCoreManager
import com.velmenia.dev.appmobile.core.managers.RealisationUpdateManager
import com.velmenia.dev.appmobile.core.navigator.NavigationRoundRTree
import com.velmenia.dev.appmobile.data.local.database.entities.core.container.ContainerWithIdProducingPlaceAndStreamAndDefinition
import com.velmenia.dev.appmobile.data.local.database.entities.core.mapComment.MapComment
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.round.RoundInstruction
import com.velmenia.dev.appmobile.data.local.models.IGeoPointCommented
import com.velmenia.dev.appmobile.data.local.models.sulo.Lifter
import com.velmenia.dev.appmobile.data.local.usbSerial.frameDto.RFConceptionFrameDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.containerDefinition.CollectMeasureUnit
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.interfaces.RouteState
import com.velmenia.dev.appmobile.data.repositories.core.ClientRepository
import com.velmenia.dev.appmobile.data.repositories.core.DriverRepository
import com.velmenia.dev.appmobile.data.repositories.core.MapCommentRepository
import com.velmenia.dev.appmobile.data.repositories.core.MessageRepository
import com.velmenia.dev.appmobile.data.repositories.core.NFCRepository
import com.velmenia.dev.appmobile.data.repositories.core.OperatorRepository
import com.velmenia.dev.appmobile.data.repositories.core.VehicleRepository
import com.velmenia.dev.appmobile.data.repositories.round.planned.ItineraryRepository
import com.velmenia.dev.appmobile.data.repositories.round.planned.RoundRepository
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.IRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.RoutePartRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.RoundRealisedRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.breakRealised.BreakRealisedRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.container.ContainerRealisedRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.RoutePartRealisedRepository
import com.velmenia.dev.appmobile.domain.useCases.DeviatingTowardsSegmentUseCase
import com.velmenia.dev.appmobile.domain.useCases.GetOrAddContainerByReferenceUseCase
import com.velmenia.dev.appmobile.domain.useCases.OnScanUseCase
import com.velmenia.dev.appmobile.domain.useCases.SerialCommunicationUseCase
import com.velmenia.dev.appmobile.domain.useCases.UpdateContainerDoneUseCase
import com.velmenia.dev.appmobile.domain.useCases.UpdateTargetStateUseCase
import com.velmenia.dev.appmobile.presentation.navigation.hud.routePartMenu.RoutePartMenuStateHolder
import com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet.nfcScanDialog.NfcScanDialogVisibilityStateHolder
import com.velmenia.dev.appmobile.presentation.shared.eventBus.EventContainerCard
import com.velmenia.dev.appmobile.presentation.shared.eventBus.EventScanError
import com.velmenia.dev.appmobile.presentation.shared.eventBus.EventShowRoutePartDialog
import com.velmenia.dev.appmobile.presentation.shared.eventBus.EventMapCommentMarkerClicked
import com.velmenia.dev.appmobile.presentation.shared.eventBus.EventOnBrVerifyCodeScanResult
import com.velmenia.dev.appmobile.presentation.shared.eventBus.EventOnNfcTagIdRead
import com.velmenia.dev.appmobile.presentation.shared.eventBus.EventOnSerialCommunicationSuccessFrame
import com.velmenia.dev.appmobile.presentation.shared.eventBus.EventRoutePartRequirementsValidation
import com.velmenia.dev.appmobile.presentation.shared.eventBus.GlobalEventBus
import com.velmenia.dev.appmobile.utils.Resources
import com.velmenia.dev.appmobile.utils.errors.UnicoError
import com.velmenia.dev.appmobile.utils.extensions.withChanges
import com.velmenia.dev.appmobile.utils.now
import com.velmenia.dev.appmobile.utils.brilabex.BrilabexNavigationService
import com.velmenia.dev.appmobile.utils.brilabex.events.BrilabexEventService
import com.velmenia.dev.appmobile.utils.brilabex.events.models.BrilabexMenuState
import com.velmenia.dev.appmobile.utils.brilabex.events.models.BrilabexPoiEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Screen-level state for navigation. Combines round data, Brilabex events, NFC, barcode and serial
 * input, and the global event bus into the flows the screen observes.
 */
@HiltViewModel
class NavigationScreenViewModel @Inject constructor(
    private val clientRepository: ClientRepository,
    private val roundRealisedRepository: RoundRealisedRepository,
    private val realisationUpdateManager: RealisationUpdateManager,
    private val vehicleRepository: VehicleRepository,
    private val roundRepository: RoundRepository,
    private val messageRepository: MessageRepository,
    private val routePartRealisedRepository: RoutePartRealisedRepository,
    private val routePartRepository: RoutePartRepository,
    private val itineraryRepository: ItineraryRepository,
    private val driverRepository: DriverRepository,
    private val operatorRepository: OperatorRepository,
    private val containerRealisedRepository: ContainerRealisedRepository,
    private val brilabexEventService: BrilabexEventService,
    private val brilabexNavigationService: BrilabexNavigationService,
    private val mapCommentRepository: MapCommentRepository,
    private val serialCommunicationUseCase: SerialCommunicationUseCase,
    private val breakRealisedRepository: BreakRealisedRepository,
    private val nfcRepository: NFCRepository,
    private val navigationRoundRTree: NavigationRoundRTree,
    private val getOrAddContainerByReferenceUseCase: GetOrAddContainerByReferenceUseCase,
    private val onScanUseCase: OnScanUseCase,
    private val eventBus: GlobalEventBus,
    internal val routePartMenuStateHolder: RoutePartMenuStateHolder,
    internal val focusedRoutePartStateHolder: FocusedRoutePartStateHolder,
    private val googleMapVisibilityStateHolder: GoogleMapVisibilityStateHolder,
    internal val nfcScanDialogVisibilityStateHolder: NfcScanDialogVisibilityStateHolder,
    private val updateContainerDoneUseCase: UpdateContainerDoneUseCase,
    private val deviatingTowardsSegmentUseCase: DeviatingTowardsSegmentUseCase,
    private val updateTargetStateUseCase: UpdateTargetStateUseCase,
    private val resources: Resources,
    private val ebicsCoreManager: EbicsCoreManager,
) : ViewModel() {
    // A getter, so each access reads the repository property again rather than holding a copy.
    val managerMessage get() = messageRepository.managerMessage
    // Collection starts at construction and the value is null until the repository emits, so
    // round.first() returns null if the selection has not loaded yet.
    val round = roundRepository.getSelected().stateIn(viewModelScope, SharingStarted.Eagerly, null)
    // Read by updateRealisationEndDate as the current value; initializeRoundRealised waits here
    // with filterNotNull until the upserted realised round shows up.
    private val roundRealised = roundRealisedRepository.getCurrent().stateIn(viewModelScope, SharingStarted.Eagerly, null)
    val routeParts get() = routePartRealisedRepository.currentItinerary
    val client = clientRepository.getCurrent().stateIn(viewModelScope, SharingStarted.Eagerly, null)
    // Replay of 1 gives late collectors the latest target, but unlike stateIn there is no initial
    // value, so collectors wait until the first target arrives.
    val target = routePartRealisedRepository.getTarget().shareIn(viewModelScope, SharingStarted.Eagerly, 1)
    // Carries the scanned code with the UnicoError from onScanError; with no replay, an emission
    // made while nothing collects is lost.
    private val _producingPlaceSearchByContainerRefError = MutableSharedFlow<Pair<String, UnicoError>>()
    val producingPlaceSearchByContainerRefError = _producingPlaceSearchByContainerRefError.asSharedFlow()
    // Text errors built by onScanError from a non-UnicoError message plus the formatted scanned
    // code line.
    private val _error = MutableSharedFlow<String>()
    val error = _error.asSharedFlow()
    // Cold flow over the bus, so every collector filters the events on its own and gets only the
    // payloads.
    val routePartRequirementsValidationError = eventBus.events
        .filterIsInstance<EventRoutePartRequirementsValidation>()
        .map { event -> event.payload }
    val realisationUpdateManagerObserver get() = realisationUpdateManager.observer
    // The use case is invoked once, when the view model is built, and its flow is kept.
    val deviatingTowardsSegment = deviatingTowardsSegmentUseCase.invoke()
    val ebicsCoreContainerCollection = ebicsCoreManager.containerCollection
    val ebicsCoreBlockedLifter = ebicsCoreManager.blockedLifter

    // Five sources feed one flow: detected tree entries that are IGeoPointCommented, where only
    // the added part of each change is emitted, one element at a time, and marker or POI clicks
    // whose category is "INSTRUCTION" or "MAP_COMMENT", looked up by id. A click with another
    // category passes no filter. A lookup that finds no match returns null, and filterNotNull
    // drops it, so an unknown instruction id never reaches the screen.
    val mapComments = merge(
        navigationRoundRTree.detectedEntries.map { entries -> entries.filterIsInstance<IGeoPointCommented>() }.withChanges().flatMapConcat { flowOf(*it.added.toTypedArray()) },
        eventBus.events.filterIsInstance<EventMapCommentMarkerClicked>().filter { it.payload.category == "INSTRUCTION" }.map { getInstructionById(it.payload.id) },
        eventBus.events.filterIsInstance<EventMapCommentMarkerClicked>().filter { it.payload.category == "MAP_COMMENT" }.map { getMapCommentById(it.payload.id) },
        brilabexEventService.poiClick.filter { event -> event.category == "INSTRUCTION" }.map { event -> getInstructionById(event.id) },
        brilabexEventService.poiClick.filter { event -> event.category == "MAP_COMMENT" }.map { event -> getMapCommentById(event.id) },
        )
        .filterNotNull()
    val isBrilabexAlive = brilabexEventService.isBrilabexAlive
    // True only while the Brilabex menu state equals OPENED, and false until the first state
    // arrives.
    val hudVisibility = brilabexEventService.brilabexMenuState.map { it == BrilabexMenuState.OPENED }.stateIn(viewModelScope, SharingStarted.Eagerly, false)
    val isGoogleMapVisible get() = googleMapVisibilityStateHolder.isGoogleMapVisible
    val menuState get() = routePartMenuStateHolder.menuState
    val serialCommunicationMessages = serialCommunicationUseCase.messages
    val serialCommunicationConnectionState = serialCommunicationUseCase.connectionState
    // Emits the scanned reference with the container found or added, or with null when the lookup
    // failed.
    private val _containerCollection = MutableSharedFlow<Pair<String, ContainerWithIdProducingPlaceAndStreamAndDefinition?>>()
    val containerCollection = _containerCollection.asSharedFlow()
    // Nullable so onContainerDialogDismissed can emit null to close the card; the merge also
    // passes on cards sent through the bus by emitEventContainerCard.
    private val _containerCard = MutableSharedFlow<Pair<String, CollectMeasureUnit>?>()
    val containerCard = merge(_containerCard, eventBus.events.filterIsInstance<EventContainerCard>().map { event -> event.payload })
    // Same pattern as the container card: null from onRoutePartDialogDismissed closes the dialog,
    // and bus events open it.
    private val _routePartDialog = MutableSharedFlow<IRoutePart?>()
    val routePartDialog = merge(_routePartDialog, eventBus.events.filterIsInstance<EventShowRoutePartDialog>().map { event -> event.payload })
    val ongoingBreak = breakRealisedRepository.getOngoingBreak()

    // Starts eight independent coroutines in viewModelScope, which all stop when the view model is
    // cleared.
    init {
        // The end date is cleared only after initialization, because updateRealisationEndDate
        // needs the realised round id that initialization waits for.
        viewModelScope.launch {
            initializeRoundRealised()
            updateRealisationEndDate(null)
        }

        viewModelScope.launch {
            // Skips null and false values. Brilabex options are applied once, on the first time it
            // reports alive.
            brilabexEventService.isBrilabexAlive.first { it != null && it }
            initializeBrilabexApplication()
        }

        viewModelScope.launch {
            // collect runs onPoiClicked one event at a time, so a slow repository lookup delays
            // later clicks.
            brilabexEventService.poiClick.collect(::onPoiClicked)
        }

        viewModelScope.launch {
            // The dialog visibility is checked as each tag arrives, so tags read while the NFC
            // dialog is hidden are dropped and never reach the bus.
            nfcRepository.readTagIds()
                .filter { nfcScanDialogVisibilityStateHolder.isDialogVisible.value }
                .collect { idTag -> eventBus.emit(EventOnNfcTagIdRead(idTag)) }
        }

        viewModelScope.launch {
            // Each tag id forwarded above comes back here through the bus; onContainerCollection
            // starts its own job, so several collections can run at once.
            eventBus.events
                .filterIsInstance<EventOnNfcTagIdRead>()
                .collect { event -> onContainerCollection(event.idTag) }
        }

        viewModelScope.launch {
            // Barcode verification results use the same container collection path as NFC tags.
            eventBus.events
                .filterIsInstance<EventOnBrVerifyCodeScanResult>()
                .collect { event -> onContainerCollection(event.idTag) }
        }

        // A scan that matched neither a planned stop nor a container is reported as an error.
        viewModelScope.launch {
            eventBus.events
                .filterIsInstance<EventScanError>()
                .collect { event -> onScanError(event.payload) }
        }

        viewModelScope.launch {
            // Only RFConceptionFrameDto frames are republished on the bus, and all other decoded
            // frame types are ignored.
            serialCommunicationUseCase.decodedFrames
                .filterIsInstance<RFConceptionFrameDto>()
                .collect { frame -> eventBus.emit(EventOnSerialCommunicationSuccessFrame(frame)) }
        }
    }

    // The order matters: the realised round is written from the planned round and the current
    // driver, operators and vehicle, then the code waits for it to appear and for its itinerary,
    // and only then writes the realised route parts.
    private suspend fun initializeRoundRealised() {
        withContext(IO) {
            // Each first() takes the current selection once; a missing driver or vehicle is passed
            // as a null id, and the operators as a possibly empty list.
            roundRealisedRepository.upsertFromPlanified(
                round = roundRepository.getSelected().first(),
                idDriver = driverRepository.getSelected().first()?.id,
                idOperators = operatorRepository.getAllSelected().first().map { it.id },
                idVehicle = vehicleRepository.getSelected().first()?.id,
            )
            // Suspends until the eagerly collected current realised round is non-null.
            val currentRoundRealised = roundRealised.filterNotNull().first()
            // Waits until the itinerary of the realised round is available
            itineraryRepository.getById(currentRoundRealised.idItinerary).filter { it != null }.first()
            // Runs only after both the realised round and its itinerary are present.
            routePartRealisedRepository.upsertManyFromPlanified(currentRoundRealised)
        }
    }

    private suspend fun initializeBrilabexApplication() {
        // Round and vehicle are read once, at the moment Brilabex first reports alive, and the
        // settings are written after the options change.
        brilabexNavigationService.changeApplicationOptions(
            round = roundRepository.getSelected().first(),
            vehicle = vehicleRepository.getSelected().first(),
        )
        brilabexNavigationService.writeApplicationSettings()
    }

    // The single id is wrapped in a list for the batch update; the returned Job lets the caller
    // wait for or cancel the write.
    fun updateRoutePartState(id: String, newState: RouteState): Job {
        return viewModelScope.launch(IO) {
            routePartRealisedRepository.updateManyStateByIdRouteParts(listOf(id), newState)
        }
    }

    // Example: ("ABC", an exception with message "timeout") emits "timeout", a newline, then
    // scanned_code formatted with "ABC"; a non-UnicoError with a null message emits nothing.
    suspend fun onScanError(error: Pair<String, Throwable>) {
        if (error.second is UnicoError) {
            _producingPlaceSearchByContainerRefError.emit(error.first to error.second as UnicoError)
        } else {
            error.second.message?.let { message ->
                _error.emit("$message\n${resources.getString(R.string.scanned_code, error.first)}")
            }
        }
    }

    // Runs the scan use case on IO without waiting; the returned Job is the only result given to
    // the caller.
    fun onScanResult(scan: String) = viewModelScope.launch(IO) {
        onScanUseCase(scan)
    }

    fun onContainerCollection(reference: String) = viewModelScope.launch(IO) {
        // On success the pair is emitted before the container is marked done, and marking waits
        // until a realised row for that container id exists; on failure the reference is emitted
        // with null.
        getOrAddContainerByReferenceUseCase(reference).onSuccess {
            _containerCollection.emit(reference to it)
            updateContainerDoneUseCase(
                done = true,
                containerWithRealised = containerRealisedRepository.getWithContainerByIdContainer(it.container.id).filterNotNull().first()
            )
        }.onFailure { _containerCollection.emit(reference to null) }
    }

    // The payload is the container id paired with its definition's measure unit, and it reaches
    // containerCard through the bus branch of that merge.
    fun emitEventContainerCard(container: ContainerWithIdProducingPlaceAndStreamAndDefinition) = viewModelScope.launch(IO) {
        eventBus.emit(EventContainerCard(payload = container.container.id to container.containerDefinition.measureUnit))
    }

    // The end date is written before the update is sent so that the update carries it. Brilabex is
    // ended last.
    suspend fun onInactivityDetected() {
        // now() supplies the end timestamp that clears of null at startup would otherwise leave
        // unset.
        updateRealisationEndDate(now())
        realisationUpdateManager.sendUpdate()
        brilabexNavigationService.endApplication()
    }

    private suspend fun updateRealisationEndDate(endDate: Long?) {
        // With no current realised round, the elvis return skips the update, so nothing is
        // written.
        roundRealisedRepository.updateEndDate(roundRealised.first()?.id ?: return, endDate)
    }

    // The break is ended before the target state is set to TARGET.
    fun endBreak() = viewModelScope.launch(IO) {
        breakRealisedRepository.endAt()
        updateTargetStateUseCase(RouteState.TARGET)
    }

    fun initSerialCommunication() = viewModelScope.launch(IO) {
        serialCommunicationUseCase.initSerialCommunication()
    }

    // Called directly, not in a coroutine.
    fun stopListeningSerialCommunicationFrames() {
        serialCommunicationUseCase.clearAdapter()
    }

    // Returns whatever tryConnect returns, unchanged.
    fun tryConnectSerialCommunication() = serialCommunicationUseCase.tryConnect()

    // The event id is matched as a route part foreign id; when nothing matches, no menu opens and
    // nothing gets focus.
    suspend fun onPoiClicked(event: BrilabexPoiEvent) {
        routePartRepository.getFirstByForeignId(event.id).first()?.let { routePart ->
            routePartMenuStateHolder.openMenu()
            focusedRoutePartStateHolder.focusRoutePart(routePart.id)
        }
    }

    // Emitting null tells collectors of routePartDialog to close the dialog.
    fun onRoutePartDialogDismissed() = viewModelScope.launch {
        _routePartDialog.emit(null)
    }

    fun onContainerDialogDismissed() = viewModelScope.launch {
        _containerCard.emit(null)
    }

    // Forwards the orientation unchanged to the menu state holder.
    fun onUpdateOrientation(orientation: Int) {
        routePartMenuStateHolder.onUpdateOrientation(orientation)
    }

    // Reads the round's current value, so it returns null if no round is selected yet, the round
    // has no instructions, or no id matches.
    internal suspend fun getInstructionById(id: String): RoundInstruction? {
        return round.first()?.instructions?.firstOrNull { it.id == id }
    }

    // Takes the first emitted list of all map comments and searches it linearly by id.
    internal suspend fun getMapCommentById(id: String): MapComment? {
        return mapCommentRepository.getAll().first().firstOrNull { it.id == id }
    }

    // Polling starts in viewModelScope, while stopping is a direct, non-suspending call.
    fun startEbicsCoreStatusPolling() = viewModelScope.launch { ebicsCoreManager.startStatusPolling() }
    fun stopEbicsCoreStatusPolling() = ebicsCoreManager.stopStatusPolling()
    fun setTourEbicsCore() = viewModelScope.launch { ebicsCoreManager.setTour() }
    // Passes the driver's collect decision and the blocked lifter to the manager in a new
    // coroutine.
    fun confirmBin(shouldCollect: Boolean, blockedLifter: Lifter) = viewModelScope.launch { ebicsCoreManager.confirmBin(shouldCollect, blockedLifter) }
}
