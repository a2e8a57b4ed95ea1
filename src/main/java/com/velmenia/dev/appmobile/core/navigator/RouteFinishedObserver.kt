/*
 * Treats each route-finished event as a point target being reached, through
 * PointTargetReachedCollector.
 */
package com.velmenia.dev.appmobile.core.navigator

class RouteFinishedObserver(
    private val navigator: Navigator
) {
    suspend fun observe() {
        navigator.brilabexEventService.routeFinished.collect(PointTargetReachedCollector(navigator))
    }
}
