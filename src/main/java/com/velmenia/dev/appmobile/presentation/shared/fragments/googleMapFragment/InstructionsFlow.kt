/*
 * Maps each Round from upstream to its instructions list through InstructionsCollector; nothing is
 * cached, so every collect starts a fresh upstream collection.
 */
package com.velmenia.dev.appmobile.presentation.shared.fragments.googleMapFragment

import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.round.Round
import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.round.RoundInstruction

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InstructionsFlow(
    private val upstream: Flow<Round>
):Flow<List<RoundInstruction>> {
    override suspend fun collect(collector: FlowCollector<List<RoundInstruction>>) {
        upstream.collect(InstructionsCollector(collector))
    }
}
