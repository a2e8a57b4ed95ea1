/*
 * Reduces each realised round emitted upstream to just its itinerary id.
 */
package com.velmenia.dev.appmobile.data.repositories.round.planned.routePart

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.roundRealised.RoundRealised

import kotlinx.coroutines.flow.FlowCollector

class RealisedItineraryIdCollector(
    private val downstream: FlowCollector<String?>) : FlowCollector<RoundRealised?> {
    override suspend fun emit(value: RoundRealised?) {
        // A null round and a round with a null idItinerary both become null, which
        // ItineraryFlatMapLatest turns into an empty list.
        downstream.emit(value?.idItinerary)
    }
}
