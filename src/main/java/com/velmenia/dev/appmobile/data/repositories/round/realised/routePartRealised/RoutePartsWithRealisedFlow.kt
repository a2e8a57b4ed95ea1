/*
 * Turns a flow of planned and realised list pairs into a flow of paired route parts.
 */
package com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised

import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.IRoutePart
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.routePartRealised.RoutePartRealised

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RoutePartsWithRealisedFlow(
    private val upstream: Flow<Pair<List<IRoutePart>, List<RoutePartRealised>>>
) : Flow<List<IRoutePartWithRealised<IRoutePart>>> {
    override suspend fun collect(collector: FlowCollector<List<IRoutePartWithRealised<IRoutePart>>>) {
        // Each downstream collection starts its own upstream collection, and the wrapping
        // collector combines every pair before it reaches the caller.
        upstream.collect(RoutePartsWithRealisedCollector(collector))
    }
}
