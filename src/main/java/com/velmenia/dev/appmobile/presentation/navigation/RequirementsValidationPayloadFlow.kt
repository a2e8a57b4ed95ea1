/*
 * Projects an untyped upstream flow onto nullable Int payloads by routing each value through
 * RequirementsValidationPayloadFlowCollector on every collect.
 */
package com.velmenia.dev.appmobile.presentation.navigation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RequirementsValidationPayloadFlow(
    private val upstream : Flow<Any?>
) : Flow<Int?>{
    override suspend fun collect(collector: FlowCollector<Int?>) {
        upstream.collect(
            RequirementsValidationPayloadFlowCollector(
                collector
            )
        )
    }

}
