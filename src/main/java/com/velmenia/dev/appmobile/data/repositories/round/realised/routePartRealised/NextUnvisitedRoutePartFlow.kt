/*
 * Wraps a flow of database rows as a flow of converted route parts. Every collect call starts its
 * own collection of the upstream flow through a NextUnvisitedRoutePartCollector.
 */
package com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.routePartRealised.RoutePartWithRealised
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.IRoutePart

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NextUnvisitedRoutePartFlow(private val upstream: Flow<RoutePartWithRealised?>) :
    Flow<IRoutePartWithRealised<IRoutePart>?> {
    override suspend fun collect(collector: FlowCollector<IRoutePartWithRealised<IRoutePart>?>) {
        // Emission and cancellation follow the upstream flow, because each value goes straight
        // through the wrapping collector.
        upstream.collect(NextUnvisitedRoutePartCollector(collector))
    }
}
