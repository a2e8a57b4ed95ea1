/*
 * Backs the add-step panel. It passes POI definitions, depots and outlets straight through from
 * their repositories, searches for nearby producing places for the selected round, and hands new
 * route parts to the itinerary repository. One-off UI events (back, dismiss, fetch errors) go out
 * through shared flows, while the nearby list and its loading flag are state flows.
 * fetchNearByProducingPlaces runs the main path: read the location, read the selected round, run
 * the lookup, drop places already in the itinerary, then publish the list or an error.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.addStepDialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.local.database.entities.core.depot.Depot
import com.velmenia.dev.appmobile.data.local.database.entities.core.outlet.Outlet
import com.velmenia.dev.appmobile.data.local.database.entities.core.poi.poi.Poi
import com.velmenia.dev.appmobile.data.local.database.entities.core.poi.poiDefinition.PoiDefinition
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.routePart.RoutePart
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.producingPlace.ProducingPlaceDto
import com.velmenia.dev.appmobile.data.repositories.core.DepotRepository
import com.velmenia.dev.appmobile.data.repositories.core.OutletRepository
import com.velmenia.dev.appmobile.data.repositories.core.PoiDefinitionRepository
import com.velmenia.dev.appmobile.data.repositories.core.PoiRepository
import com.velmenia.dev.appmobile.data.repositories.core.ProducingPlaceRepository
import com.velmenia.dev.appmobile.data.repositories.round.planned.ItineraryRepository
import com.velmenia.dev.appmobile.data.repositories.round.planned.RoundRepository
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.ProducingPlaceRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.RoutePartRepository
import com.velmenia.dev.appmobile.utils.Resources
import com.velmenia.dev.appmobile.utils.errors.UnicoError
import com.velmenia.dev.appmobile.utils.errors.toUnicoError

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

@HiltViewModel
class AddStepPanelDialogViewModel @Inject constructor(
    private val poiDefinitionRepository: PoiDefinitionRepository,
    private val depotRepository: DepotRepository,
    private val outletRepository: OutletRepository,
    private val roundRepository: RoundRepository,
    private val producingPlaceRepository: ProducingPlaceRepository,
    private val routePartRepository: RoutePartRepository,
    private val poiRepository: PoiRepository,
    private val itineraryRepository: ItineraryRepository,
    private val resources: Resources,
) : ViewModel() {
    /**
     * Default shared flows have no replay and no buffer. An emit with no collector is dropped, and
     * with collectors it suspends until each one has received it.
     */
    private val _backClick = MutableSharedFlow<Unit>()
    val backClick: SharedFlow<Unit> = _backClick.asSharedFlow()

    private val _dismiss: MutableSharedFlow<Unit> = MutableSharedFlow()
    val dismiss: SharedFlow<Unit> = _dismiss.asSharedFlow()

    /**
     * Both a missing GPS position and an empty search are reported here with code 404, each with
     * its own string resource. Failures of the lookup itself go through toUnicoError instead.
     */
    private val _fetchProducingPlaceError = MutableSharedFlow<UnicoError>()
    val fetchProducingPlaceError: SharedFlow<UnicoError> = _fetchProducingPlaceError.asSharedFlow()

    private val _nearByProducingPlacesIsLoading = MutableStateFlow(false)
    val nearByProducingPlacesIsLoading = _nearByProducingPlacesIsLoading.asStateFlow()

    val poiDefinitions: Flow<List<PoiDefinition>> = poiDefinitionRepository.getAll()
    val depots: Flow<List<Depot>> = depotRepository.getAll()
    val outlets: Flow<List<Outlet>> = outletRepository.getAll()
    /**
     * Each call returns the repository's flow for that definition id. Nothing is cached in the
     * view model.
     */
    fun getPois(idPoiDefinition: String): Flow<List<Poi>> =
        poiRepository.getManyByIdPoiDefinition(idPoiDefinition)

    private val _nearByProducingPlaces = MutableStateFlow<List<ProducingPlaceDto>>(listOf())
    val nearByProducingPlaces: StateFlow<List<ProducingPlaceDto>> =
        _nearByProducingPlaces.asStateFlow()

    fun onBackClicked() = viewModelScope.launch {
        _backClick.emit(Unit)
    }

    fun dismiss() = viewModelScope.launch {
        _dismiss.emit(Unit)
    }

    /**
     * The list is cleared before the coroutine starts, so earlier results are not shown while the
     * new search runs.
     */
    fun fetchNearByProducingPlaces() {
        _nearByProducingPlaces.update { listOf() }
        viewModelScope.launch(Dispatchers.IO) {
            // Inside this block, bare update calls change the loading flag. Each early return sets
            // the flag back to false before leaving.
            with(_nearByProducingPlacesIsLoading) {
                update { true }
                val coordinates = resources.location()
                if (coordinates == null) {
                    _fetchProducingPlaceError.emit(
                        UnicoError(404, R.string.gps_position_unavailable)
                    )
                    update { false }
                    return@launch
                }
                // Only the first value of the selected-round flow is read. With no selected round,
                // orEmpty passes an empty itinerary id.
                val currentRound = roundRepository.getSelected().first()
                val result = producingPlaceRepository.getNearbyProducingPlaces(
                    coordinates,
                    currentRound?.idItinerary.orEmpty(),
                )
                // Here isSuccess, getOrThrow and exceptionOrNull act on the Result. The update
                // calls still reach the loading flag.
                with(result) {
                    if (isSuccess) {
                        val itineraryDto = getOrThrow()
                        if (itineraryDto.isEmpty()) {
                            _fetchProducingPlaceError.emit(
                                UnicoError(404, R.string.no_nearby_producing_place_found)
                            )
                            update { false }
                            return@launch
                        }

                        // Producing places already present in the current itinerary are left out
                        val currentItinerary =
                            routePartRepository.currentItinerary.map { itinerary ->
                                itinerary.filterIsInstance<ProducingPlaceRoutePart>()
                            }.first()
                        // Items are matched only by id. For example, if the itinerary holds
                        // producing-place parts with ids A and B and the lookup returns A and C,
                        // only C is published.
                        val alreadyInRoutePartIds = currentItinerary.map { it.idProducingPlace }
                        _nearByProducingPlaces.update {
                            itineraryDto.filter { producingPlaceDto ->
                                producingPlaceDto.id !in alreadyInRoutePartIds
                            }
                        }
                    }
                    // On success this gives null, so only a failed lookup emits an error here.
                    exceptionOrNull()?.let {
                        _fetchProducingPlaceError.emit(it.toUnicoError())
                    }
                }
                // Both the success path and the failure path end here, clearing the loading flag.
                update { false }
            }
        }
    }

    /**
     * The caller supplies a factory that builds the RoutePart from a String and an Int, which the
     * repository supplies. The returned Job lets the caller wait for or cancel the insertion.
     */
    fun insertInCurrentItinerary(routePartProducer: (String, Int) -> RoutePart) =
        viewModelScope.launch(Dispatchers.IO) {
            itineraryRepository.insertInCurrentItinerary(
                routePartProducer
            )
        }

    /**
     * Overload for a place picked from nearByProducingPlaces. It runs on the IO dispatcher and
     * returns the launched Job.
     */
    fun insertInCurrentItinerary(producingPlaceDto: ProducingPlaceDto) =
        viewModelScope.launch(Dispatchers.IO) {
            itineraryRepository.insertProducingPlaceInCurrentItinerary(producingPlaceDto)
        }
}
