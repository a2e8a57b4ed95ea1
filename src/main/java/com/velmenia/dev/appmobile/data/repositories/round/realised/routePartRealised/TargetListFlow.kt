/*
 * Wraps a flow of row lists as a flow of converted route part lists. Every collect call runs its
 * own upstream collection through a TargetListCollector.
 */
package com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.routePartRealised.RoutePartWithRealised
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.IRoutePart

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TargetListFlow(private val upstream: Flow<List<RoutePartWithRealised>>) :
    Flow<List<IRoutePartWithRealised<IRoutePart>>> {
    override suspend fun collect(collector: FlowCollector<List<IRoutePartWithRealised<IRoutePart>>>) {
        // Each upstream list produces one converted list downstream.
        upstream.collect(TargetListCollector(collector))
    }
}
