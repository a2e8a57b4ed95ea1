/*
 * Backs a dialog for one event stop on a route. An id pushed through setIdEventRoutePart feeds a
 * replayed flow from which everything else derives: the route part, kept only if it is an event
 * part, leads to its event and the add-button flag, and the same id separately yields the realised
 * record. User actions take the latest value with first() and write changes through the
 * repositories. Until an id has been set, those first() calls suspend. Adding a producing place
 * first searches the current itinerary, then falls back to a remote fetch whose failures go to a
 * separate error flow.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.eventDialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velmenia.dev.appmobile.data.repositories.core.EventRepository
import com.velmenia.dev.appmobile.data.repositories.core.ProducingPlaceRepository
import com.velmenia.dev.appmobile.data.repositories.round.planned.ItineraryRepository
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.EventRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.ProducingPlaceRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.RoutePartRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.RoutePartRealisedRepository
import com.velmenia.dev.appmobile.presentation.shared.eventBus.EventShowRoutePartDialog
import com.velmenia.dev.appmobile.presentation.shared.eventBus.GlobalEventBus
import com.velmenia.dev.appmobile.utils.errors.UnicoError
import com.velmenia.dev.appmobile.utils.errors.toUnicoError
import com.velmenia.dev.appmobile.utils.extensions.isValidDouble
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class EventDialogViewModel @Inject constructor(
    private val routePartRepository: RoutePartRepository,
    private val routePartRealisedRepository: RoutePartRealisedRepository,
    private val eventRepository: EventRepository,
    private val producingPlaceRepository: ProducingPlaceRepository,
    private val itineraryRepository: ItineraryRepository,

    private val eventBus: GlobalEventBus,
) : ViewModel() {

    /**
     * replay = 1 keeps the last id, so late collectors and the first() calls in the actions still
     * see it; a new id cancels earlier lookups through flatMapLatest.
     */
    private val _idEventRoutePart = MutableSharedFlow<String>(replay = 1)

    /**
     * No replay, so an error emitted while nothing collects is dropped.
     */
    private val _producingPlaceSearchByIdRefError = MutableSharedFlow<UnicoError>()
    val producingPlaceSearchByIdRefError: SharedFlow<UnicoError> = _producingPlaceSearchByIdRefError.asSharedFlow()

    /**
     * Route parts of any other kind are filtered out, so event and showButtonAddProducingPlace
     * emit nothing for them.
     */
    private val eventRoutePart = _idEventRoutePart.flatMapLatest { id ->
        routePartRepository.getById(id)
    }.filterIsInstance<EventRoutePart>()

    val event = eventRoutePart.flatMapLatest {
        eventRepository.getById(it.idEvent).filterNotNull()
    }

    /**
     * True when the event names a producing place directly or through its container, the same two
     * sources onAddProducingPlaceClick reads; Lazily starts on the first collector and shows false
     * until the event arrives.
     */
    val showButtonAddProducingPlace = event.map { event ->
        (event.targetProducingPlace?.id != null || event.targetContainer?.idProducingPlace != null)
    }.stateIn(viewModelScope, SharingStarted.Lazily, false)

    val routePartRealised = _idEventRoutePart.flatMapLatest {
        routePartRealisedRepository.getByIdRoutePart(it)
    }

    fun setIdEventRoutePart(idEventRoutePart: String) = viewModelScope.launch(Dispatchers.IO) {
        _idEventRoutePart.emit(idEventRoutePart)
    }

    fun onCollectedVolumeChanged(volumeStr: String?) = viewModelScope.launch(Dispatchers.IO) {
        // Null input or text failing isValidDouble returns without writing, so the stored volume
        // stays as it was.
        if (volumeStr?.isValidDouble() != true) return@launch
        val currentRoutePartRealised = routePartRealised.first()

        routePartRealisedRepository.updateEventRealisedMeta(
            id = currentRoutePartRealised.id,
            volumeM3 = volumeStr?.toDouble()
        )
    }


    fun onCheckboxClicked() = viewModelScope.launch(Dispatchers.IO) {
        val currentRoutePartRealised = routePartRealised.first()

        val newDone = !(currentRoutePartRealised.done)
        routePartRealisedRepository.updateDone(currentRoutePartRealised.id, newDone)

        val currentCollectedVolume = currentRoutePartRealised.eventRealisedMeta?.volumeM3

        // Checking keeps the existing volume or starts it at 0.0; unchecking clears it. Example:
        // done false, volume null becomes done true, volume 0.0; done true, volume 2.5 becomes
        // done false, volume null.
        val newCollectedVolume = if (newDone) currentCollectedVolume ?: 0.0 else null

        // Skips the write when nothing changes, e.g. checking with 2.5 already stored.
        if (newCollectedVolume != currentCollectedVolume) {
            routePartRealisedRepository.updateEventRealisedMeta(
                id = currentRoutePartRealised.id,
                volumeM3 = newCollectedVolume
            )
        }
    }

    fun onAddProducingPlaceClick() = viewModelScope.launch(Dispatchers.IO) {
        val event = event.first()
        // The direct target wins over the container's place; with neither, nothing happens.
        val idProducingPlace =
            event.targetProducingPlace?.id ?: event.targetContainer?.idProducingPlace ?: return@launch

        val itinerary = routePartRepository.currentItinerary.first()

        // A place already on the itinerary is reused, avoiding the network call.
        val producingPlace = itinerary.filterIsInstance<ProducingPlaceRoutePart>()
            .find { it.idProducingPlace == idProducingPlace }

        if (producingPlace == null) {
            //Producing place not found on current itinerary. Call api
            getRemoteProducingPlaceById(idProducingPlace)
            return@launch
        }

        eventBus.emit(EventShowRoutePartDialog(producingPlace))
    }

    /**
     * Runs in its own coroutine. A successful fetch is inserted into the current itinerary and
     * shown; a null insert shows nothing, and a failed fetch is reported on
     * producingPlaceSearchByIdRefError.
     */
    private fun getRemoteProducingPlaceById(idProducingPlace: String) = viewModelScope.launch(Dispatchers.IO) {
        producingPlaceRepository.getRemoteProducingPlaceById(idProducingPlace).onSuccess { producingPlaceDto ->
            val producingPlace =
                itineraryRepository.insertProducingPlaceInCurrentItinerary(producingPlaceDto) ?: return@launch
            eventBus.emit(EventShowRoutePartDialog(producingPlace))
        }.onFailure { e ->
            _producingPlaceSearchByIdRefError.emit(e.toUnicoError())
        }
    }

}
