package com.velmenia.dev.appmobile.presentation.shared.fragments.googleMapFragment

import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.round.Round

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

/**
 * Emits whether the round's itinerary is still loading its route parts;
 * emits false when there is no round.
 */
internal suspend fun FlowCollector<Boolean>.flatMapRoundDetails(
    viewModel: GoogleMapScreenViewModel,
    round: Round?
): Unit = emitAll(
    when (round) {
        // A null round skips the repository lookup and emits a single false, then completes.
        null ->
            flowOf(false)
        else ->
            RoundDetailsLoadingMapFlow(viewModel.itineraryRepository.getById(round.idItinerary))
    }
)
