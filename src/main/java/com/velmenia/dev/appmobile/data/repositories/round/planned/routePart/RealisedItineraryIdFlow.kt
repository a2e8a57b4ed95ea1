/*
 * Turns a stream of possibly-null realised rounds into a stream of nullable itinerary ids, the
 * String? input that ItineraryFlatMapLatest takes.
 */
package com.velmenia.dev.appmobile.data.repositories.round.planned.routePart

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.roundRealised.RoundRealised

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RealisedItineraryIdFlow(
    private val upstream: Flow<RoundRealised?>
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        // The mapping runs only while this flow is collected.
        upstream.collect(RealisedItineraryIdCollector(collector))
    }
}
