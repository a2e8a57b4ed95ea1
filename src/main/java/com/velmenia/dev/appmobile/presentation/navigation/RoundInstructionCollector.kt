package com.velmenia.dev.appmobile.presentation.navigation

import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.round.RoundInstruction
import com.velmenia.dev.appmobile.presentation.shared.eventBus.EventMapCommentMarkerClicked
import kotlinx.coroutines.flow.FlowCollector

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
