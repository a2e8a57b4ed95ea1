/*
 * Narrows a flow of marker-click events to instruction markers. Collecting it collects the
 * upstream flow through InstructionCommentMarkerCollector, which forwards matching events to the
 * caller's collector.
 */
package com.velmenia.dev.appmobile.presentation.navigation

import com.velmenia.dev.appmobile.presentation.shared.eventBus.EventMapCommentMarkerClicked

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InstructionCommentMarkerFlow(private val flow: Flow<EventMapCommentMarkerClicked>) :
    Flow<EventMapCommentMarkerClicked> {
    override suspend fun collect(collector: FlowCollector<EventMapCommentMarkerClicked>) {
        // This flow keeps no state, so each collect call collects the upstream flow again.
        flow.collect(
            InstructionCommentMarkerCollector(collector)
        )
    }
}
