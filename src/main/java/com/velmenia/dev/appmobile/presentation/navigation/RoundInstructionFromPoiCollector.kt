package com.velmenia.dev.appmobile.presentation.navigation

import com.velmenia.dev.appmobile.data.local.database.entities.round.planned.round.RoundInstruction
import com.velmenia.dev.appmobile.utils.brilabex.events.models.BrilabexPoiEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * --- RoundInstructionFromPoiCollector ---
 * Quando o usuário toca no ícone de uma instrução (POI),
 * ele captura o ID e consulta a instrução correspondente.
 *
 * Fluxo:
 *  - recebe evento com ID (String)
 *  - chama getInstructionById(id)
 *  - emite a RoundInstruction downstream
 */
class RoundInstructionFromPoiCollector(
    private val downstream: FlowCollector<RoundInstruction>,
    private val viewModel: NavigationScreenViewModel
) : FlowCollector<BrilabexPoiEvent> {

    /**
     * Exactly one lookup and one emission per POI event. Events are handled one at a time, because
     * emit suspends until downstream returns.
     */
    override suspend fun emit(value: BrilabexPoiEvent) {
        val id = value.id
        // No filtering here: if this lookup throws, collection of source ends with that exception.
        val result = viewModel.getInstructionById(id)

        downstream.emit(result ?: return)
    }
}
