/*
 * Subscribes to route-computed events; the return type Nothing means this collection never
 * completes normally.
 */
package com.velmenia.dev.appmobile.core.navigator

class RouteComputedObserver(
    private val navigator: Navigator
) {
    suspend fun observe(): Nothing =
        navigator.brilabexEventService.routeComputed.collect(RouteComputedCollector(navigator))
}
