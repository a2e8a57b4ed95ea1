/*
 * Forwards from an untyped upstream flow only the values that are EventMapCommentMarkerClicked
 * instances; each collect call starts its own collection of the upstream, wrapping the caller's
 * collector.
 */
package com.velmenia.dev.appmobile.presentation.navigation

import com.velmenia.dev.appmobile.presentation.shared.eventBus.EventMapCommentMarkerClicked
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Deja pasar solo los eventos de tipo [EventMapCommentMarkerClicked].
 */
class MapCommentMarkerClickedFilter(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(FilterCollector(collector))
    }

    private class FilterCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Null fails this check and is dropped; subclass instances pass.
            if (value is EventMapCommentMarkerClicked) {
                collector.emit(value)
            }
        }
    }
}
