/*
 * Turns each possibly missing route part record into a route part before passing it downstream, so
 * a missing record arrives as null.
 */
package com.velmenia.dev.appmobile.data.repositories.round.planned.routePart

import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.routePart.RoutePartPojo
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.routePart.toIRoutePart

import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds no state, and emit suspends until the downstream collector has taken the converted value.
 */
class GetByIdMapCollector(private val downstream: FlowCollector<IRoutePart?>) :
    FlowCollector<RoutePartPojo?>
{ override suspend fun emit(value: RoutePartPojo?) { downstream.emit(value?.toIRoutePart()) } }
