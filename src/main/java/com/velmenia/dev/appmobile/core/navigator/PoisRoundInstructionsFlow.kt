/*
 * Turns a flow of Round values into a flow of their instruction lists by collecting upstream
 * through PoisRoundInstructionsCollector.
 */
package com.velmenia.dev.appmobile.core.navigator

import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.round.Round
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.round.RoundInstruction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PoisRoundInstructionsFlow(private val upstream: Flow<Round>) :
    Flow<List<RoundInstruction>> {
    /**
     * Exceptions from upstream or from the downstream collector propagate out of this call.
     */
    override suspend fun collect(collector: FlowCollector<List<RoundInstruction>>) {
        upstream.collect(
            PoisRoundInstructionsCollector(
                collector
            )
        )
    }
}
