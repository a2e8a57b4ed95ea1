/*
 * Turns each list of route part database records into a list of route parts and passes it
 * downstream, one list per emission.
 */
package com.velmenia.dev.appmobile.data.repositories.round.planned.routePart

import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.routePart.RoutePartPojo
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.routePart.toIRoutePart

import kotlinx.coroutines.flow.FlowCollector

class CompleteItineraryMapCollector(private val downstream: FlowCollector<List<IRoutePart>>) :
    FlowCollector<List<RoutePartPojo>> {
        /**
         * Each upstream list gives exactly one downstream emission, in the same order; an empty
         * list goes on as an empty list.
         */
        override suspend fun emit(value: List<RoutePartPojo>) { downstream.emit(value.map {
        it.toIRoutePart() }) } }
