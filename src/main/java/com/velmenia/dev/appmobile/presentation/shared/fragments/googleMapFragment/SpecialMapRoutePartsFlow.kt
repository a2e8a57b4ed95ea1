/*
 * Adapts a flow of planned-part and realised-record pairs into a flow of joined lists, so each
 * source emission yields exactly one list downstream.
 */
package com.velmenia.dev.appmobile.presentation.shared.fragments.googleMapFragment

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.routePartRealised.RoutePartRealised
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.IRoutePart

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SpecialMapRoutePartsFlow(
    private val source: Flow<Pair<List<IRoutePart>, List<RoutePartRealised>>>
) : Flow<List<RoutePartWithNullableRealised<IRoutePart>>> {
    override suspend fun collect(collector: FlowCollector<List<RoutePartWithNullableRealised<IRoutePart>>>) {
        // Every collect restarts the source with a fresh collector.
        source.collect(SpecialMapRoutePartsCollector(collector))
    }
}
