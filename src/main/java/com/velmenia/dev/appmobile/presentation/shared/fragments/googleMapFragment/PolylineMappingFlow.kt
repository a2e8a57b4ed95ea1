package com.velmenia.dev.appmobile.presentation.shared.fragments.googleMapFragment

import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.IRoutePart

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that maps each list of route parts of [upstream] to the polylines of its
 * segment parts, using a [PolylineMappingCollector].
 */
class PolylineMappingFlow(
    private val upstream: Flow<List<RoutePartWithNullableRealised<IRoutePart>>>,
    private val model: GoogleMapScreenViewModel,
) : Flow<List<PolylineData>> {
    /**
     * Each collect subscribes to upstream again and wraps that collector in a new
     * PolylineMappingCollector.
     */
    override suspend fun collect(collector: FlowCollector<List<PolylineData>>) {
        // Upstream errors and cancellation reach the caller unchanged.
        upstream.collect(PolylineMappingCollector(collector, model))
    }
}
