/*
 * Forwards only EventContainerCard values to the downstream collector and silently drops
 * everything else, including null, so non-matching upstream values emit nothing.
 */
package com.velmenia.dev.appmobile.presentation.navigation

import com.velmenia.dev.appmobile.presentation.shared.eventBus.EventContainerCard

import kotlinx.coroutines.flow.FlowCollector

class ContainerCardFlowCollector(
    private val downstream : FlowCollector<EventContainerCard>
) : FlowCollector<Any?>{
    override suspend fun emit(value: Any?) {
        if(value is EventContainerCard)
            downstream.emit(value)
    }

}
