/*
 * Exposes the selected round, its itinerary, its container counts and its producing-place
 * constraints as flows for a round info dialog, and forwards route-part taps to the global event
 * bus. Every data flow derives from one selected-round flow read from the round repository.
 * Container counts switch on that round's itinerary id. Constraints switch on the itinerary id of
 * the round once it is paired with the current itinerary.
 */
package com.velmenia.dev.appmobile.presentation.selection.selectRound.roundInfo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.velmenia.dev.appmobile.data.local.database.entities.core.container.ContainerCountByDefinition
import com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlace.ProducingPlaceConstraints
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.RoundWithStream
import com.velmenia.dev.appmobile.data.repositories.core.ContainerRepository
import com.velmenia.dev.appmobile.data.repositories.core.ProducingPlaceRepository
import com.velmenia.dev.appmobile.data.repositories.round.planned.RoundRepository
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.IRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.RoutePartRepository
import com.velmenia.dev.appmobile.presentation.shared.eventBus.EventRoutePartClickedOnMap
import com.velmenia.dev.appmobile.presentation.shared.eventBus.GlobalEventBus
import com.velmenia.dev.appmobile.utils.extensions.combineToPair

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Hilt injects all repositories. The ViewModel holds no mutable state of its own, only flows
 * derived from them.
 */
@HiltViewModel
class RoundInfoDialogViewModel @Inject constructor(
    private val roundRepository: RoundRepository,
    private val routePartRepository: RoutePartRepository,
    private val containerRepository: ContainerRepository,
    private val producingPlaceRepository: ProducingPlaceRepository,
    private val eventBus: GlobalEventBus
) : ViewModel() {

    /**
     * Shared source for every derived flow below; it can emit null while no round is selected.
     */
    private val roundWithStream = roundRepository.getSelectedWithStream()

    /**
     * Null rounds are dropped before pairing, so this flow, and the constraints built on it, stays
     * silent while no round is selected.
     */
    val roundAndItinerary: Flow<Pair<RoundWithStream, List<IRoutePart>>> =
        combineToPair(roundWithStream.filterNotNull(),
                routePartRepository.currentItinerary
            )

    /**
     * flatMapLatest drops the previous count query whenever the selected round changes. A null
     * round yields an empty list rather than keeping stale counts.
     */
    val containerCountsByDefinition: Flow<List<ContainerCountByDefinition>> = roundWithStream.flatMapLatest { round ->
        if (round != null)
            // Counts are keyed by the round's itinerary id, the same id the constraints query
            // below uses.
            containerRepository.getContainerCountByDefinition(round.meta.idItinerary)
        else
            flowOf(listOf())
    }

    /**
     * Emits on the IO dispatcher inside viewModelScope, so clearing the ViewModel cancels a
     * pending emit. The returned Job lets the caller cancel or join it.
     */
    fun onRoutePartClick(idRoutePart: String): Job =
        viewModelScope.launch(Dispatchers.IO) { eventBus.emit(EventRoutePartClickedOnMap(idRoutePart)) }

    // Producing places without constraints are skipped
    val roundConstraints: Flow<List<ProducingPlaceConstraints>> = roundAndItinerary.flatMapLatest { (round, _) ->
        producingPlaceRepository.getManyByIdItinerary(round.meta.idItinerary)
            .map { places -> places.mapNotNull { it.constraints } }
    }

}
