package com.velmenia.dev.appmobile.presentation.shared.fragments.googleMapFragment

import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.round.Round
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.round.RoundInstruction

import kotlinx.coroutines.flow.FlowCollector

/**
 * Takes Round class in input and extracts it's List<RoundInstruction> to collect them
 */
class InstructionsCollector(
    private val collector: FlowCollector<List<RoundInstruction>>
) : FlowCollector<Round> {
    /**
     * One instruction list is emitted per Round, even if it equals the previous one. Nothing is
     * deduplicated here.
     */
    override suspend fun emit(value: Round) {
        collector.emit(value.instructions)
    }
}
