/*
 * Wraps a downstream collector so that each list of realised route parts is passed through
 * NavigationMapService's getTargetAndNext, and only that result is forwarded.
 */
package com.velmenia.dev.appmobile.core.navigator

import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.ISegmentRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.IRoutePartWithRealised

import kotlinx.coroutines.flow.FlowCollector

class NavigationMapServiceCollector(
  private val downstream: FlowCollector<List<IRoutePartWithRealised<ISegmentRoutePart>>>,
  private val service: NavigationMapService
) : FlowCollector<List<IRoutePartWithRealised<ISegmentRoutePart>>> {

  override suspend fun emit(value: List<IRoutePartWithRealised<ISegmentRoutePart>>) {
    // with(service) makes the service the receiver, so getTargetAndNext resolves against it, and
    // emit suspends until downstream has handled the result.
    downstream.emit(with(service) { value.getTargetAndNext() })
  }
}
