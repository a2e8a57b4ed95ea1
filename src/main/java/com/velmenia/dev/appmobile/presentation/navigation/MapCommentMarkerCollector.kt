/*
 * Wraps a downstream collector so that a marker-click event passes only when its payload category
 * matches the map-comment category exactly.
 */
package com.velmenia.dev.appmobile.presentation.navigation

import com.velmenia.dev.appmobile.presentation.shared.eventBus.EventMapCommentMarkerClicked

import kotlinx.coroutines.flow.FlowCollector

/** Forwards only marker clicks of the "MAP_COMMENT" category. */
class MapCommentMarkerCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every value must be an EventMapCommentMarkerClicked, because the cast throws otherwise.
        // The string match is case-sensitive.
        if ((value as EventMapCommentMarkerClicked).payload.category == "MAP_COMMENT") {
            collector.emit(value)
        }
    }
}
