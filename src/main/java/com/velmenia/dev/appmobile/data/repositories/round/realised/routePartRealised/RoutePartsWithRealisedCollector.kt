/*
 * Combines planned route parts with realised route parts by list position and emits the combined
 * list downstream for each upstream pair.
 */
package com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised

import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.IRoutePart
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.routePartRealised.RoutePartRealised

import kotlinx.coroutines.flow.FlowCollector

class RoutePartsWithRealisedCollector(
    private val thisUnsafeFlow: FlowCollector<List<IRoutePartWithRealised<IRoutePart>>>
) : FlowCollector<Pair<List<IRoutePart>, List<RoutePartRealised>>> {
    override suspend fun emit(value: Pair<List<IRoutePart>, List<RoutePartRealised>>) {
        val (routePartList, realisedRoutePartList) = value
        // Mismatched sizes emit an empty list instead of a partial pairing (3 planned, 2 realised
        // gives []). Equal sizes pair element i with element i, so both lists must share one
        // order.
        val routePartWithRealised =
            if (routePartList.size != realisedRoutePartList.size) emptyList()
            else realisedRoutePartList.mapIndexed { index, realisedPart ->
                IRoutePartWithRealised(
                    routePartRealised = realisedPart,
                    routePart = routePartList[index]
                )
            }
        // An empty result is still emitted, so downstream receives one list per upstream pair.
        thisUnsafeFlow.emit(routePartWithRealised)
    }
}
