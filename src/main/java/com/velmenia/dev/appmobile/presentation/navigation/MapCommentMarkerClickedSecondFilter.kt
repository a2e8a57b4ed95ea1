/*
 * Each collect runs the upstream flow through a wrapping collector that passes on only
 * EventMapCommentMarkerClicked values, keeping the upstream order.
 */
package com.velmenia.dev.appmobile.presentation.navigation

import com.velmenia.dev.appmobile.presentation.shared.eventBus.EventMapCommentMarkerClicked
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Deja pasar solo los eventos de tipo [EventMapCommentMarkerClicked].
 */
class MapCommentMarkerClickedSecondFilter(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(FilterCollector(collector))
    }

    private class FilterCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // A null value or a value of any other type is skipped without error.
            if (value is EventMapCommentMarkerClicked) {
                collector.emit(value)
            }
        }
    }
}
