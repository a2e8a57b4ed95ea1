/*
 * Backs a route-part menu by exposing the selected round, the current itinerary, the navigation
 * target, menu and focus state, and the visited and collected percentages of the current realised
 * round. All of these are flows started eagerly in viewModelScope. Actions pass work to the state
 * holders, the event bus or the repositories, with writes to the repositories on Dispatchers.IO.
 * Cancelling a route part first saves the new state and then, if the client has a cancellation
 * event definition, emits a popup request. createCancellationEvent then stores an Event at the
 * route part's location, followed by an unsent NewEvent linking it to the current realised round.
 */
package com.velmenia.dev.appmobile.presentation.navigation.hud.routePartMenu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.velmenia.dev.appmobile.data.local.database.entities.core.event.event.Event
import com.velmenia.dev.appmobile.data.local.database.entities.core.event.eventDefinition.EventDefinition
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.round.Round
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.newEvent.NewEvent
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.roundRealised.RoundRealised
import com.velmenia.dev.appmobile.data.local.models.Contact
import com.velmenia.dev.appmobile.data.local.models.IHasCoordinates
import com.velmenia.dev.appmobile.data.local.models.IHasGeoPoint
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.interfaces.RouteState
import com.velmenia.dev.appmobile.data.repositories.core.ClientRepository
import com.velmenia.dev.appmobile.data.repositories.core.DriverRepository
import com.velmenia.dev.appmobile.data.repositories.core.EventDefinitionRepository
import com.velmenia.dev.appmobile.data.repositories.core.EventRepository
import com.velmenia.dev.appmobile.data.repositories.round.planned.RoundRepository
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.IPointRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.IRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.ISegmentRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.RoutePartRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.NewEventRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.RoundRealisedRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.RoutePartRealisedRepository
import com.velmenia.dev.appmobile.presentation.navigation.FocusedRoutePart
import com.velmenia.dev.appmobile.presentation.navigation.FocusedRoutePartStateHolder
import com.velmenia.dev.appmobile.presentation.navigation.GoogleMapVisibilityStateHolder
import com.velmenia.dev.appmobile.presentation.shared.eventBus.EventShowRoutePartDialog
import com.velmenia.dev.appmobile.presentation.shared.eventBus.GlobalEventBus
import com.velmenia.dev.appmobile.utils.geo.GeoPointAddressed
import com.velmenia.dev.appmobile.utils.now

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class RoutePartMenuViewModel @Inject constructor(
    private val roundRepository: RoundRepository,
    private val roundRealisedRepository: RoundRealisedRepository,
    private val routePartRealisedRepository: RoutePartRealisedRepository,
    private val eventBus: GlobalEventBus,
    private val routePartMenuStateHolder: RoutePartMenuStateHolder,
    private val focusedRoutePartStateHolder: FocusedRoutePartStateHolder,
    private val googleMapVisibilityStateHolder: GoogleMapVisibilityStateHolder,
    // region Event creation
    private val eventRepository: EventRepository,
    private val newEventRepository: NewEventRepository,
    private val driverRepository: DriverRepository,
    private val eventDefinitionRepository: EventDefinitionRepository,
    private val routePartRepository: RoutePartRepository,
    // endregion
    private val clientRepository: ClientRepository,
) : ViewModel() {
    /**
     * Stays null until the repository emits a selected round, so readers must handle null.
     */
    val round: StateFlow<Round?> = roundRepository.getSelected()
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val routeParts = routePartRealisedRepository.currentItinerary

    /**
     * Replays the latest target to each new collector, but unlike stateIn it has no initial value,
     * so collectors wait for the first emission.
     */
    val target = routePartRealisedRepository.getTarget()
        .shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    val menuState: StateFlow<MenuState>
        get() = routePartMenuStateHolder.menuState

    val focusedRoutePart: Flow<FocusedRoutePart?>
        get() = focusedRoutePartStateHolder.focusedRoutePart

    /**
     * Drives both percentage flows and is kept private; cancellation event creation reads the
     * repository directly instead.
     */
    private val roundRealised: StateFlow<RoundRealised?> = roundRealisedRepository.getCurrent()
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * filterNotNull keeps this at 0 until a realised round exists, and flatMapLatest drops the
     * previous query whenever the realised round changes.
     */
    val visitedPercentage: StateFlow<Int> = roundRealised
        .filterNotNull()
        .flatMapLatest {
            // A null percentage from the query becomes 0.
            routePartRealisedRepository.getVisitedPercentageByIdRoundRealised(it.id).map { percentage -> percentage ?: 0 }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    val collectedPercentage: StateFlow<Int> = roundRealised
        .filterNotNull()
        .flatMapLatest {
            routePartRealisedRepository.getDonePercentageByIdRoundRealised(it.id).map { percentage -> percentage ?: 0 }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    // region Event creation

    val cancelationEventDefinition = clientRepository.getCurrent()
        .filterNotNull()
        .mapNotNull { it.idCancellationEventDefinition }
        .flatMapLatest { eventDefinitionRepository.getById(it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Has no replay and no buffer: an emit made while no collector is active is lost, so the popup
     * only appears if the UI is collecting at that moment.
     */
    private val mutableShowCancelationEventPopup
            : MutableSharedFlow<Pair<EventDefinition, String>> =
        MutableSharedFlow()
    /**
     * Each pair carries the definition and the planned route part id, which are the arguments
     * createCancellationEvent takes.
     */
    val showCancelationEventPopup: SharedFlow<Pair<EventDefinition, String>> =
        mutableShowCancelationEventPopup
    // endregion Event creation

    // region Actions

    fun setMenuState(targetState: MenuState) {
        routePartMenuStateHolder.setMenuState(targetState)
    }

    /**
     * Returns the launched Job, as do the other launch-based actions below.
     */
    fun focusRoutePart(id: String?, scroll: Boolean = true) = viewModelScope.launch {
        focusedRoutePartStateHolder.focusRoutePart(id, scroll)
    }

    fun hideMap() = viewModelScope.launch { googleMapVisibilityStateHolder.hideMap() }

    fun updateRoutePartDone(id: String, done: Boolean) = viewModelScope.launch(Dispatchers.IO) {
        routePartRealisedRepository.updateDone(id, done)
    }

    fun onOpenDialogClicked(routePart: IRoutePart) = viewModelScope.launch {
        eventBus.emit(EventShowRoutePartDialog(routePart))
    }

    /**
     * The state is saved first and unconditionally, so the cancellation is recorded even when no
     * popup follows.
     */
    fun updateRoutePartState(id: String, newState: RouteState) = viewModelScope.launch(Dispatchers.IO) {
        routePartRealisedRepository.updateState(id, newState)

        // region Create event
        if (newState != RouteState.CANCELED) return@launch

        // Reads the current snapshot of the eager flow; if the client has no cancellation
        // definition or it has not loaded yet, no popup is shown.
        val eventDefinition = cancelationEventDefinition.value
            ?: return@launch
        // first() takes a single value instead of observing; a missing realised route part ends
        // the coroutine.
        val routePartRealised = routePartRealisedRepository.getById(id).first()
            ?: return@launch
        // The elvis inside the argument returns before emitting when the realised route part has
        // no planned route part id.
        mutableShowCancelationEventPopup.emit(eventDefinition to (routePartRealised.idRoutePart
            ?: return@launch))
        // endregion Create event
    }
    // endregion Actions

    // region Event creation
    fun createCancellationEvent(eventDefinition: EventDefinition, idRoutePart: String) {
        // Fire-and-forget: the Job is not returned to the caller, unlike the other actions.
        viewModelScope.launch(Dispatchers.IO) {
            // Without a current realised round, nothing is inserted, not even the Event.
            val roundRealised = roundRealisedRepository.getCurrent().first()
                ?: return@launch
            // The driver may be null, in which case the event's contact is null.
            val driver = driverRepository.getSelected().first()

            // Get route part location.
            val coordinates = routePartRepository.getById(idRoutePart).first()
                ?.run {
                    // A segment uses its first coordinate and a point uses its geo point; an
                    // unknown route part id ends the coroutine.
                    when (this) {
                        is ISegmentRoutePart -> coordinates[0]
                        is IPointRoutePart -> geoPoint
                    }
                } ?: return@launch

            // Create an event with the location.
            val cancellationEvent = Event(
                idEventDefinition = eventDefinition.id,
                geoPoint = GeoPointAddressed(lat = coordinates.lat,
                    lon = coordinates.lon),
                label = eventDefinition.label,
                contact = driver?.id?.let { Contact(it) },
            )
            // The Event is inserted before the NewEvent because the NewEvent refers to
            // cancellationEvent.id.
            eventRepository.insert(cancellationEvent)

            // The NewEvent is stamped with the current time, marked unsent and linked to the
            // current realised round.
            NewEvent(
                date = now(),
                isSent = false,
                idEvent = cancellationEvent.id,
                idRoundRealised = roundRealised.id
            ).run {
                newEventRepository.insert(this)
            }
        }
    }
    // endregion Event creation
}
