/*
 * A cold Flow that applies NavigationMapService's getTargetAndNext to every list from the upstream
 * flow, by collecting upstream through a NavigationMapServiceCollector bound to the caller's
 * collector.
 */
package com.velmenia.dev.appmobile.core.navigator

import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.ISegmentRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised.IRoutePartWithRealised

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NavigationMapServiceFlow(
  private val upstream: Flow<List<IRoutePartWithRealised<ISegmentRoutePart>>>,
  private val service: NavigationMapService
) : Flow<List<IRoutePartWithRealised<ISegmentRoutePart>>> {

  override suspend fun collect(collector: FlowCollector<List<IRoutePartWithRealised<ISegmentRoutePart>>>) {
    // Nothing runs until collect is called, and each call starts a separate collection of
    // upstream.
    upstream.collect(NavigationMapServiceCollector(collector, service))
  }

}
