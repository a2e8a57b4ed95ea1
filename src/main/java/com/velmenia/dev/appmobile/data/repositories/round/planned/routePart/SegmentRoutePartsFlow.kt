/*
 * Narrows a stream of route-part lists to segment-only lists, one output list per input list.
 */
package com.velmenia.dev.appmobile.data.repositories.round.planned.routePart

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SegmentRoutePartsFlow(
    private val upstream: Flow<List<IRoutePart>>
) : Flow<List<ISegmentRoutePart>> {
    override suspend fun collect(collector: FlowCollector<List<ISegmentRoutePart>>) {
        // Filtering runs only while collecting.
        upstream.collect(SegmentRoutePartsCollector(collector))
    }
}
