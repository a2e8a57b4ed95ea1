/*
 * Converts each upstream list of route parts with their realised state into the number of segment
 * parts marked done, and emits it downstream.
 */
package com.velmenia.dev.appmobile.presentation.validation

import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.SegmentRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.IRoutePartWithRealised
import kotlinx.coroutines.flow.FlowCollector

class SegmentDoneCountCollector(private val collector: FlowCollector<Int>) : FlowCollector<List<IRoutePartWithRealised<*>>> {
    override suspend fun emit(value: List<IRoutePartWithRealised<*>>) {
        // A part counts only if it is a segment and its realised state is done; an empty list
        // emits 0.
        val collectableSegmentCount = value
            .filter { it.routePart is SegmentRoutePart && it.routePartRealised.done }.count()

        collector.emit(collectableSegmentCount)
    }
}
