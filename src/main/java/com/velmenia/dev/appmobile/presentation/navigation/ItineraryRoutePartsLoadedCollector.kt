/*
 * Wraps a downstream collector so that only itineraries whose route parts are loaded reach it.
 */
package com.velmenia.dev.appmobile.presentation.navigation

import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.itinerary.Itinerary

import kotlinx.coroutines.flow.FlowCollector

/** Forwards only non-null itineraries whose route parts are loaded. */
class ItineraryRoutePartsLoadedCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A null value and routePartsLoaded false both fail the == true check, so both are
        // dropped.
        if ((value as Itinerary?)?.routePartsLoaded == true) {
            collector.emit(value)
        }
    }
}
