/*
 * Wraps a downstream collector so that a marker-click event reaches it only when its payload
 * category matches; other events are dropped.
 */
package com.velmenia.dev.appmobile.presentation.navigation

import com.velmenia.dev.appmobile.presentation.shared.eventBus.EventMapCommentMarkerClicked

import kotlinx.coroutines.flow.FlowCollector

/** Forwards only marker clicks of the "INSTRUCTION" category. */
class InstructionCommentMarkerCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every value must be an EventMapCommentMarkerClicked, because the cast throws otherwise.
        // The match is case-sensitive, so "instruction" is dropped.
        if ((value as EventMapCommentMarkerClicked).payload.category == "INSTRUCTION") {
            collector.emit(value)
        }
    }
}
