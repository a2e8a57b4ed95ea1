/*
 * Exposes pojo lists as IRoutePart lists without doing any work until someone collects it.
 */
package com.velmenia.dev.appmobile.data.repositories.round.planned.routePart

import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.routePart.RoutePartPojo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GroupedRoutePartsFlow(
    private val upstream: Flow<List<RoutePartPojo>>
) : Flow<List<IRoutePart>> {
    override suspend fun collect(collector: FlowCollector<List<IRoutePart>>) {
        // Every collect call starts a new upstream collection, and the conversion runs per
        // emission in the collector's coroutine.
        upstream.collect(GroupedRoutePartsCollector(collector))
    }
}
