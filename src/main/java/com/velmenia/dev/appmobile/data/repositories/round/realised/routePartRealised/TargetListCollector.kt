/*
 * Converts each emitted list of database rows into a list of route parts and forwards it to the
 * wrapped collector. TargetListFlow is the code that plugs it in.
 */
package com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.routePartRealised.RoutePartWithRealised
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.routePartRealised.toIRoutePartWithRealised
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.IRoutePart

import kotlinx.coroutines.flow.FlowCollector

class TargetListCollector(private val collector: FlowCollector<List<IRoutePartWithRealised<IRoutePart>>>) :
    FlowCollector<List<RoutePartWithRealised>> {
    override suspend fun emit(value: List<RoutePartWithRealised>) {
        // map keeps the size and order of the list, so index positions match between the two
        // lists, and an empty list is forwarded as an empty list.
        return collector.emit(value.map { it.toIRoutePartWithRealised() })
    }
}
