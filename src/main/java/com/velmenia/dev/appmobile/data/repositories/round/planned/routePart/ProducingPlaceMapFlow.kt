/*
 * Wraps a flow of possibly missing route part records so collectors receive converted route parts,
 * one for each upstream value.
 */
package com.velmenia.dev.appmobile.data.repositories.round.planned.routePart

import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.routePart.RoutePartPojo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProducingPlaceMapFlow(private val upstream: Flow<RoutePartPojo?>)
    : Flow<IRoutePart?> {
    /**
     * Route parts of any kind pass through here; narrowing to producing places is what
     * ProducingPlaceFilterFlow does.
     */
    override suspend fun collect(collector: FlowCollector<IRoutePart?>)
    { upstream.collect(ProducingPlaceMapCollector(collector)) }
}
