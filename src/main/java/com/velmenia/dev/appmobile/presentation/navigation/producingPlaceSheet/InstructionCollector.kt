/*
 * Forwards the instruction of each ProducingPlaceRoutePart downstream, one nullable String per
 * value.
 */
package com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet

import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.ProducingPlaceRoutePart
import kotlinx.coroutines.flow.FlowCollector

class InstructionCollector<T>(
    private val downstream: FlowCollector<String?>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast has no null handling, so a null or differently typed value throws instead of
        // emitting.
        downstream.emit((value as ProducingPlaceRoutePart).instruction)
    }
}
