/*
 * Narrows an untyped upstream flow to EventContainerCard events by wrapping each collector in
 * ContainerCardFlowCollector, so every collect call collects the upstream again.
 */
package com.velmenia.dev.appmobile.presentation.navigation

import com.velmenia.dev.appmobile.presentation.shared.eventBus.EventContainerCard

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ContainerCardFlow(
    private val upstream : Flow<Any?>
) : Flow<EventContainerCard>{
    override suspend fun collect(collector: FlowCollector<EventContainerCard>) {
        upstream.collect(
            ContainerCardFlowCollector(
                collector
            )
        )
    }

}
