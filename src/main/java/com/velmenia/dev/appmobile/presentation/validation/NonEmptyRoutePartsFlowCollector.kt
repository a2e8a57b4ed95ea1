/*
 * Collector decorator used by NonEmptyRoutePartsFlow that passes route-part lists on to the
 * wrapped collector.
 */
package com.velmenia.dev.appmobile.presentation.validation

import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.IRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.IRoutePartWithRealised

import kotlinx.coroutines.flow.FlowCollector

internal class NonEmptyRoutePartsFlowCollector(
  private val collector: FlowCollector<List<IRoutePartWithRealised<IRoutePart>>>
) : FlowCollector<List<IRoutePartWithRealised<IRoutePart>>> {

  // Empty lists are dropped.
  override suspend fun emit(value: List<IRoutePartWithRealised<IRoutePart>>) {
    // A list with one element is forwarded, but a list with zero elements is dropped without any
    // emission, so the wrapped collector receives nothing for it.
    if (value.isNotEmpty()) collector.emit(value)
  }
}
