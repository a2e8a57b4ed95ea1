package com.velmenia.dev.appmobile.presentation.navigation

import com.velmenia.dev.appmobile.data.local.database.entities.core.mapComment.MapComment
import com.velmenia.dev.appmobile.utils.brilabex.events.models.BrilabexPoiEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * --- MapCommentFromPoiCollector ---
 * Responsável por capturar o evento de clique em um POI de comentário
 * e buscar o MapComment correspondente.
 *
 * Fluxo:
 * - Recebe um evento BrilabexPoiEvent
 * - Extrai o ID
 * - Consulta via viewModel.getMapCommentById(id)
 * - Emite o comentário para o próximo estágio do Flow
 */
class MapCommentFromPoiCollector(
    private val downstream: FlowCollector<MapComment>,
    private val viewModel: NavigationScreenViewModel
) : FlowCollector<BrilabexPoiEvent> {

    /**
     * Each POI event gives exactly one lookup and one emission, in order. A slow downstream delays
     * handling of the next event.
     */
    override suspend fun emit(value: BrilabexPoiEvent) {
        val id = value.id
        // A lookup that throws propagates out of emit and ends the collection of source.
        val result = viewModel.getMapCommentById(id)

        downstream.emit(result ?: return)
    }
}
