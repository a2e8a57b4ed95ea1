/*
 * Keeps only the segment route parts from each list it receives.
 */
package com.velmenia.dev.appmobile.data.repositories.round.planned.routePart

import kotlinx.coroutines.flow.FlowCollector

class SegmentRoutePartsCollector(private val downstream: FlowCollector<List<ISegmentRoutePart>>) :
    FlowCollector<List<IRoutePart>> {
    override suspend fun emit(value: List<IRoutePart>) {
        // Order is kept, and a list with no segments is still emitted, as an empty list.
        downstream.emit(value.filterIsInstance<ISegmentRoutePart>())
    }
}
