/*
 * Wraps a flow of record lists so that collecting it yields converted route part lists; no work is
 * done until collection starts.
 */
package com.velmenia.dev.appmobile.data.repositories.round.planned.routePart

import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.routePart.RoutePartPojo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CompleteItineraryMapFlow(private val upstream: Flow<List<RoutePartPojo>>)
    : Flow<List<IRoutePart>> {
    override suspend fun collect(collector: FlowCollector<List<IRoutePart>>) {
        // Each collect call subscribes to upstream anew, wrapping the caller's collector in a
        // fresh converting collector.
        upstream.collect(CompleteItineraryMapCollector(collector))
    }
}
