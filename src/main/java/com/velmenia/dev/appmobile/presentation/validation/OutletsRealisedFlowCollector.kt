/*
 * Collector adapter behind OutletsRealisedFlow that filters each incoming mixed route-part list
 * down to outlet parts and forwards the result downstream.
 */
package com.velmenia.dev.appmobile.presentation.validation

import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.OutletRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.IRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.IRoutePartWithRealised
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.filterOnRoutePartType

import kotlinx.coroutines.flow.FlowCollector

internal class OutletsRealisedFlowCollector(
  private val collector: FlowCollector<List<IRoutePartWithRealised<OutletRoutePart>>>
) : FlowCollector<List<IRoutePartWithRealised<IRoutePart>>> {

  // Keeps the outlet route parts, ordered by visit date.
  override suspend fun emit(
    value: List<IRoutePartWithRealised<IRoutePart>>
  ) {
    // sortedBy is a stable sort, so parts that share a visit date keep the order they had in the
    // incoming list.
    val mapped = value.filterOnRoutePartType(OutletRoutePart::class)
      .sortedBy { it.routePartRealised.visitDate }
    // The list is emitted even when no outlet parts remain, so downstream can receive an empty
    // list.
    collector.emit(mapped)
  }
}
