/*
 * Unwraps each requirements-validation event and emits its payload downstream, where null is
 * allowed.
 */
package com.velmenia.dev.appmobile.presentation.navigation

import com.velmenia.dev.appmobile.presentation.shared.eventBus.EventRoutePartRequirementsValidation

import kotlinx.coroutines.flow.FlowCollector

class RequirementsValidationPayloadFlowCollector(
    private val downstream : FlowCollector<Int?>
) : FlowCollector<Any?>{
    override suspend fun emit(value: Any?) {
        // Upstream must deliver only EventRoutePartRequirementsValidation values; any other value
        // makes this cast throw.
        val evt = value as EventRoutePartRequirementsValidation
        downstream.emit(evt.payload)

    }

}
