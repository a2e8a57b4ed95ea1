/*
 * Passes through only EventShowRoutePartDialog values, smart-cast by the is check, and ignores
 * every other upstream value, including null, without emitting anything.
 */
package com.velmenia.dev.appmobile.presentation.navigation

import com.velmenia.dev.appmobile.presentation.shared.eventBus.EventShowRoutePartDialog

import kotlinx.coroutines.flow.FlowCollector

class ShowRoutePartDialogFlowCollector(
    private val downstream : FlowCollector<EventShowRoutePartDialog>
) : FlowCollector<Any?>{
    override suspend fun emit(value: Any?) {
        if(value is EventShowRoutePartDialog)
            downstream.emit(value)
    }

}
