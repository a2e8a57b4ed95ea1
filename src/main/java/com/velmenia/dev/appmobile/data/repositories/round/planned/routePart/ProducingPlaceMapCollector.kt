/*
 * Turns each possibly missing route part record into a route part for the producing-place flow,
 * emitting null for a missing record.
 */
package com.velmenia.dev.appmobile.data.repositories.round.planned.routePart

import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.routePart.RoutePartPojo
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.routePart.toIRoutePart

import kotlinx.coroutines.flow.FlowCollector

/**
 * Does no filtering by kind, so a record of any type is converted and passed on.
 */
class ProducingPlaceMapCollector(private val downstream: FlowCollector<IRoutePart?>) :
    FlowCollector<RoutePartPojo?>
{ override suspend fun emit(value: RoutePartPojo?) { downstream.emit(value?.toIRoutePart()) } }
