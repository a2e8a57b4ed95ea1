/*
 * Collector adapter that narrows each emitted list of route parts to segment route parts with
 * filterOnRoutePartType before passing it downstream.
 */
package com.velmenia.dev.appmobile.core.navigator

import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.IRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.ISegmentRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.IRoutePartWithRealised
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.filterOnRoutePartType
import kotlinx.coroutines.flow.FlowCollector

class SegmentsCollector(
    private val downstream: FlowCollector<List<IRoutePartWithRealised<ISegmentRoutePart>>>,
) :
    FlowCollector<List<IRoutePartWithRealised<ISegmentRoutePart>>> {
    /**
     * The list is viewed as a list of IRoutePart parts for filterOnRoutePartType; generics are
     * erased, so this cast does no runtime check.
     */
    override suspend fun emit(value: List<IRoutePartWithRealised<ISegmentRoutePart>>) {
        // Keeps only the route parts that are segments
        downstream.emit(
            (value as List<IRoutePartWithRealised<IRoutePart>>).filterOnRoutePartType(ISegmentRoutePart::class)
        )
    }
}
