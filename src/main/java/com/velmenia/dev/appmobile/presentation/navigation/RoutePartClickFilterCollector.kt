/*
 * Wraps a downstream collector and passes on only EventRoutePartClickedOnMap values, so null and
 * every other value is discarded.
 */
package com.velmenia.dev.appmobile.presentation.navigation

import com.velmenia.dev.appmobile.presentation.shared.eventBus.EventRoutePartClickedOnMap

import kotlinx.coroutines.flow.FlowCollector

class RoutePartClickFilterCollector(
    private val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is EventRoutePartClickedOnMap) {
            collector.emit(value)
        }
    }
}
