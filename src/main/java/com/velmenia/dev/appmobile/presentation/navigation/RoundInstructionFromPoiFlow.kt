/*
 * Maps POI click events to their round instructions: collecting this flow collects the source
 * through a RoundInstructionFromPoiCollector that looks up each event's id via the view model and
 * forwards only the instructions it finds.
 */
package com.velmenia.dev.appmobile.presentation.navigation

import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.round.RoundInstruction
import com.velmenia.dev.appmobile.utils.brilabex.events.models.BrilabexPoiEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * --- RoundInstructionFromPoiFlow ---
 * Observa os eventos de clique em POI (RoundInstruction)
 * e mapeia para a instrução correspondente.
 */
class RoundInstructionFromPoiFlow(
    private val source: Flow<BrilabexPoiEvent>,
    private val viewModel: NavigationScreenViewModel
) : Flow<RoundInstruction> {

    /**
     * Nothing is read from source until a caller collects, and each collection gets its own
     * collector.
     */
    override suspend fun collect(collector: FlowCollector<RoundInstruction>) {
        // Suspends until source completes, and ids with no instruction are skipped without ending
        // the flow.
        source.collect(
            RoundInstructionFromPoiCollector(
                downstream = collector,
                viewModel = viewModel
            )
        )
    }
}
