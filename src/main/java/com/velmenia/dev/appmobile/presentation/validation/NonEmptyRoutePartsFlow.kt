/*
 * Wraps a flow of route-part lists so that its collectors never receive an empty list.
 */
package com.velmenia.dev.appmobile.presentation.validation

import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.IRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.IRoutePartWithRealised

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NonEmptyRoutePartsFlow(
  private val source: Flow<List<IRoutePartWithRealised<IRoutePart>>>
) : Flow<List<IRoutePartWithRealised<IRoutePart>>> {

  override suspend fun collect(collector: FlowCollector<List<IRoutePartWithRealised<IRoutePart>>>) {
    // Filtering happens in the wrapping collector, so errors and cancellation from the source
    // reach the caller unchanged, and every collect call collects the source again.
    source.collect(NonEmptyRoutePartsFlowCollector(collector))
  }
}
