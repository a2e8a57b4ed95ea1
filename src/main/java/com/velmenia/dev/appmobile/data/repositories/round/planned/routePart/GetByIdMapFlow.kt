/*
 * Exposes a flow of possibly missing route part records as a flow of route parts, converting each
 * value as it is collected.
 */
package com.velmenia.dev.appmobile.data.repositories.round.planned.routePart

import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.routePart.RoutePartPojo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GetByIdMapFlow(private val upstream: Flow<RoutePartPojo?>) : Flow<IRoutePart?> {
    /**
     * Nulls from upstream are kept rather than dropped, because the collector maps them to null.
     */
    override suspend fun collect(collector: FlowCollector<IRoutePart?>)
    { upstream.collect(GetByIdMapCollector(collector)) }
}
