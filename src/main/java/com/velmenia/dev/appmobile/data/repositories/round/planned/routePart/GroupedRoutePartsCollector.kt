/*
 * Converts each list of database route-part pojos into a list of IRoutePart and passes it on to
 * the wrapped collector.
 */
package com.velmenia.dev.appmobile.data.repositories.round.planned.routePart

import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.routePart.RoutePartPojo
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.routePart.toIRoutePart

import kotlinx.coroutines.flow.FlowCollector

class GroupedRoutePartsCollector(private val downstream: FlowCollector<List<IRoutePart>>) :
    FlowCollector<List<RoutePartPojo>> {
    override suspend fun emit(value: List<RoutePartPojo>) {
        // One downstream list is emitted per upstream list, with the same length and order; an
        // empty list stays empty.
        downstream.emit(
            value.map { routePartPojo ->
                routePartPojo.toIRoutePart()
            }
        )
    }
}
