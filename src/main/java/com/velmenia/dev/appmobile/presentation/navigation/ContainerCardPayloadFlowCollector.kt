/*
 * Unwraps events for a downstream collector: each received value is cast to EventContainerCard,
 * and only its payload is forwarded.
 */
package com.velmenia.dev.appmobile.presentation.navigation

import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.containerDefinition.CollectMeasureUnit
import com.velmenia.dev.appmobile.presentation.shared.eventBus.EventContainerCard

import kotlin.Pair

import kotlinx.coroutines.flow.FlowCollector

class ContainerCardPayloadFlowCollector<T>(
    private val collector: FlowCollector<Pair<String, CollectMeasureUnit>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value of any other type throws ClassCastException, which ends the collection.
        collector.emit((value as EventContainerCard).payload)
    }
}
