/*
 * Narrows an untyped flow to route parts by passing each upstream value through a collector that
 * extracts an EventShowRoutePartDialog payload.
 */
package com.velmenia.dev.appmobile.presentation.navigation

import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.IRoutePart

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RoutePartDialogFlow(private val flow: Flow<Any>) : Flow<IRoutePart> {
    override suspend fun collect(collector: FlowCollector<IRoutePart>) {
        flow.collect(RoutePartDialogFlowCollector(collector))
    }
}
