/*
 * Wraps a flow of route-part lists so that every emission that reaches a collector has passed
 * through the segment filter in SegmentsCollector.
 */
package com.velmenia.dev.appmobile.core.navigator

import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.ISegmentRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.IRoutePartWithRealised
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SegmentsFlow(private val upstream: Flow<List<IRoutePartWithRealised<ISegmentRoutePart>>>) :
    Flow<List<IRoutePartWithRealised<ISegmentRoutePart>>> {
    /**
     * Each call runs a separate upstream collection with a new SegmentsCollector.
     */
    override suspend fun collect(collector: FlowCollector<List<IRoutePartWithRealised<ISegmentRoutePart>>>) {
        upstream.collect(
            SegmentsCollector(
                collector
            )
        )
    }
}
