/*
 * Forwards only the payload of each received event, and suspends until the downstream collector
 * has taken it.
 */
package com.velmenia.dev.appmobile.presentation.navigation

import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.IRoutePart
import com.velmenia.dev.appmobile.presentation.shared.eventBus.EventShowRoutePartDialog

import kotlinx.coroutines.flow.FlowCollector

class RoutePartDialogFlowCollector<T>(private val collector: FlowCollector<IRoutePart>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not an EventShowRoutePartDialog throws ClassCastException.
        collector.emit((value as EventShowRoutePartDialog).payload)
    }
}
