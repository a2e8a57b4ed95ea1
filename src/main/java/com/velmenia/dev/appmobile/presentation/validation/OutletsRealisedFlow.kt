/*
 * Narrows a flow of mixed route-part lists to lists that hold only outlet route parts, and changes
 * the element type the consumer sees to match.
 */
package com.velmenia.dev.appmobile.presentation.validation

import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.OutletRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.IRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.IRoutePartWithRealised

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OutletsRealisedFlow(
  private val source: Flow<List<IRoutePartWithRealised<IRoutePart>>>
) : Flow<List<IRoutePartWithRealised<OutletRoutePart>>> {

  override suspend fun collect(
    collector: FlowCollector<List<IRoutePartWithRealised<OutletRoutePart>>>
  ) {
    // Each source list goes through OutletsRealisedFlowCollector, which filters and sorts it
    // before emitting, and every collect call collects the source again.
    source.collect(OutletsRealisedFlowCollector(collector))
  }
}
