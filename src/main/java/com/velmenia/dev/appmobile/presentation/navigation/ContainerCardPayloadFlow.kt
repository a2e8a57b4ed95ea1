/*
 * Turns an untyped flow into a flow of String and CollectMeasureUnit pairs by unwrapping each
 * upstream value's payload.
 */
package com.velmenia.dev.appmobile.presentation.navigation

import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.containerDefinition.CollectMeasureUnit

import kotlin.Pair

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ContainerCardPayloadFlow(private val flow: Flow<Any>) :
    Flow<Pair<String, CollectMeasureUnit>> {
    override suspend fun collect(collector: FlowCollector<Pair<String, CollectMeasureUnit>>) {
        // Each collect builds its own wrapper, so separate collections share no state.
        flow.collect(ContainerCardPayloadFlowCollector(collector))
    }
}
