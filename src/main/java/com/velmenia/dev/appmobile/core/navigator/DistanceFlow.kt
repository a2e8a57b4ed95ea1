/*
 * For every segment list emitted upstream, joins all the segments' full coordinates in order into
 * one path and emits that path's distance in meters.
 */
package com.velmenia.dev.appmobile.core.navigator

import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.ISegmentRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.fullCoordinates
import com.velmenia.dev.appmobile.utils.extensions.totalDistanceMeters
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits the total length in meters of the segments, or null when there are none
class DistanceFlow(private val segmentListFlow: Flow<List<ISegmentRoutePart>>) :
    Flow<Double?> {
    /**
     * Each call to collect starts its own collection of segmentListFlow, so collectors share no
     * values.
     */
    override suspend fun collect(collector: FlowCollector<Double?>) {
        segmentListFlow.collect { segments ->
            collector.emit(
                segments.ifEmpty { null }?.flatMap { part -> part.fullCoordinates }?.totalDistanceMeters()
            )
        }
    }
}
