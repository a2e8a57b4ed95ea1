package com.velmenia.dev.appmobile.presentation.navigation

import com.velmenia.dev.appmobile.utils.brilabex.events.models.BrilabexPoiEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filtra los eventos POI dejando pasar solo los de categoría "INSTRUCTION".
 */
class BrilabexInstructionPoiFilter(private val upstream: Flow<BrilabexPoiEvent>) : Flow<BrilabexPoiEvent> {
    override suspend fun collect(collector: FlowCollector<BrilabexPoiEvent>) {
        upstream.collect(FilterCollector(collector))
    }

    private class FilterCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // T is always BrilabexPoiEvent here, because FilterCollector is only built in collect
            // with that collector, so this cast cannot fail.
            val poiEvent = value as BrilabexPoiEvent
            val poiCategory = poiEvent.category
            // This is an exact, case-sensitive match, and events in any other category are
            // dropped.
            if (poiCategory == "INSTRUCTION") {
                collector.emit(value)
            }
        }
    }
}
