/*
 * Adapts a downstream collector so that it accepts raw database rows. Each incoming
 * RoutePartWithRealised is converted with toIRoutePartWithRealised before being passed on, and
 * NextUnvisitedRoutePartFlow uses it for that purpose.
 */
package com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.routePartRealised.RoutePartWithRealised
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.routePartRealised.toIRoutePartWithRealised
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.IRoutePart

import kotlinx.coroutines.flow.FlowCollector

class NextUnvisitedRoutePartCollector(private val collector: FlowCollector<IRoutePartWithRealised<IRoutePart>?>) :
    FlowCollector<RoutePartWithRealised?> {
    override suspend fun emit(value: RoutePartWithRealised?) {
        // A null value skips the conversion and is passed downstream as null, so an absent row
        // stays distinguishable from a converted one.
        return collector.emit(value?.toIRoutePartWithRealised())
    }
}
