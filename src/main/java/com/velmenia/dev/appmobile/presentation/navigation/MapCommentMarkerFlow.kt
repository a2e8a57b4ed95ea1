/*
 * Narrows a marker-click event flow to map-comment markers. Collecting it collects the upstream
 * flow through MapCommentMarkerCollector, which forwards matching events.
 */
package com.velmenia.dev.appmobile.presentation.navigation

import com.velmenia.dev.appmobile.presentation.shared.eventBus.EventMapCommentMarkerClicked

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapCommentMarkerFlow(private val flow: Flow<EventMapCommentMarkerClicked>) :
    Flow<EventMapCommentMarkerClicked> {
    override suspend fun collect(collector: FlowCollector<EventMapCommentMarkerClicked>) {
        // No state is kept here, so each collect call collects the upstream flow again.
        flow.collect(
            MapCommentMarkerCollector(collector)
        )
    }
}
