/*
 * Collector adapter that receives whole Round objects and forwards only each round's instructions
 * list downstream.
 */
package com.velmenia.dev.appmobile.core.navigator

import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.round.Round
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.round.RoundInstruction
import kotlinx.coroutines.flow.FlowCollector

class PoisRoundInstructionsCollector(
    private val downstream: FlowCollector<List<RoundInstruction>>,
) :
    FlowCollector<Round> {
    /**
     * One instruction list is emitted per round received.
     */
    override suspend fun emit(value: Round) {
        downstream.emit(value.instructions)
    }
}
