/*
 * Adapts a stream of producing place route parts into a stream of their nullable instruction
 * texts.
 */
package com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet

import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.ProducingPlaceRoutePart
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InstructionFlow(
    private val source: Flow<ProducingPlaceRoutePart>
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        // Each collect call collects source again through an InstructionCollector, so instructions
        // arrive in the same order as parts.
        source.collect(InstructionCollector(collector))
    }
}
