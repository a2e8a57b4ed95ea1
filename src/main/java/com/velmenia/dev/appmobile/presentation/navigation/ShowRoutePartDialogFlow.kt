/*
 * Narrows an untyped upstream flow to EventShowRoutePartDialog events; each collect wraps the
 * caller's collector in ShowRoutePartDialogFlowCollector, which drops values of any other type.
 */
package com.velmenia.dev.appmobile.presentation.navigation

import com.velmenia.dev.appmobile.presentation.shared.eventBus.EventShowRoutePartDialog

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShowRoutePartDialogFlow(
    private val upstream : Flow<Any?>
) : Flow<EventShowRoutePartDialog>{
    override suspend fun collect(collector: FlowCollector<EventShowRoutePartDialog>) {
        upstream.collect(
            ShowRoutePartDialogFlowCollector(
                collector
            )
        )
    }

}
