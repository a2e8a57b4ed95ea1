package com.velmenia.dev.appmobile.presentation.navigation

import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.round.RoundInstruction
import com.velmenia.dev.appmobile.presentation.shared.eventBus.EventMapCommentMarkerClicked
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * --- RoundInstructionFlow ---
 * Observa um Flow de origem e mapeia cada valor para o
 * RoundInstruction correspondente através do RoundInstructionCollector.
 */
class RoundInstructionFlow(
    private val source: Flow<Any?>,
    private val viewModel: NavigationScreenViewModel
) : Flow<RoundInstruction> {

    /**
     * Each collect subscribes to source again with a new RoundInstructionCollector, so no
     * collector state is shared between two collections.
     */
    override suspend fun collect(collector: FlowCollector<RoundInstruction>) {
        source.collect(
            RoundInstructionCollector(
                downstream = collector,
                viewModel = viewModel
            )
        )
    }
}

/**
 * Looks up the round instruction of each clicked instruction marker; ids that match no
 * instruction of the selected round are dropped.
 */
class RoundInstructionCollector(
    private val downstream: FlowCollector<RoundInstruction>,
    private val viewModel: NavigationScreenViewModel
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val event = value as EventMapCommentMarkerClicked
        downstream.emit(viewModel.getInstructionById(event.payload.id) ?: return)
    }
}
