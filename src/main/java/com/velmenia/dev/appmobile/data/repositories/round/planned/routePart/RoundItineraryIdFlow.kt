/*
 * Turns a stream of possibly-null planned rounds into nullable itinerary ids, the same shape that
 * RealisedItineraryIdFlow produces for realised rounds.
 */
package com.velmenia.dev.appmobile.data.repositories.round.planned.routePart

import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.round.Round

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RoundItineraryIdFlow(
    private val upstream: Flow<Round?>
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        // Mapping is lazy and runs once per emission.
        upstream.collect(RoundItineraryIdCollector(collector))
    }
}
