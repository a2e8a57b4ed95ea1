/*
 * Narrows an itinerary flow to itineraries whose route parts are loaded by passing upstream
 * emissions through ItineraryRoutePartsLoadedCollector.
 */
package com.velmenia.dev.appmobile.presentation.navigation

import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.itinerary.Itinerary

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ItineraryRoutePartsLoadedFlow(private val flow: Flow<Itinerary>) : Flow<Itinerary> {
    override suspend fun collect(collector: FlowCollector<Itinerary>) {
        // Emissions that fail the check are skipped, not held back, and collection goes on with
        // the next one.
        flow.collect(ItineraryRoutePartsLoadedCollector(collector))
    }
}
