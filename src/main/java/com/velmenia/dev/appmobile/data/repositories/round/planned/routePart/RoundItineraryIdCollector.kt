/*
 * Reduces each planned round emitted upstream to its itinerary id.
 */
package com.velmenia.dev.appmobile.data.repositories.round.planned.routePart

import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.round.Round

import kotlinx.coroutines.flow.FlowCollector

class RoundItineraryIdCollector(private val downstream: FlowCollector<String?>) :
    FlowCollector<Round?> {
    override suspend fun emit(value: Round?) {
        // A missing round and a missing idItinerary both give null.
        downstream.emit(value?.idItinerary)
    }
}
