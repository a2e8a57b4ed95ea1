package com.velmenia.dev.appmobile.data.repositories.round.planned.routePart

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

import kotlin.collections.emptyList

// Transform for flatMapLatest: switches to the itinerary of the given id, or to an empty list when there is none.
class ItineraryFlatMapLatest(private val repository: RoutePartRepository) :
    suspend (FlowCollector<List<IRoutePart>>, String?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<IRoutePart>>, value: String?) {
        // A null id still emits one empty list, so downstream gets a value instead of keeping the
        // previous itinerary.
        collector.emitAll(value?.let { idItinerary -> repository.getCompleteItinerary(idItinerary) }
            ?: flowOf(emptyList()))
    }
}
