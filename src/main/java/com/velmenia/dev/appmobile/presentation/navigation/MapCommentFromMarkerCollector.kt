package com.velmenia.dev.appmobile.presentation.navigation

import com.velmenia.dev.appmobile.data.local.database.entities.core.mapComment.MapComment
import com.velmenia.dev.appmobile.presentation.shared.eventBus.EventMapCommentMarkerClicked
import kotlinx.coroutines.flow.FlowCollector

/**
 * --- MapCommentFromMarkerCollector ---
 * Quando o usuário clica no marker de comentário:
 *  - pega o id do comentário
 *  - chama getMapCommentById(id)
 *  - emite o comentário downstream
 */
class MapCommentFromMarkerCollector(
    private val downstream: FlowCollector<MapComment>,
    private val viewModel: NavigationScreenViewModel
) : FlowCollector<EventMapCommentMarkerClicked> {

    /**
     * One lookup and one emission per click. The next click is handled only after downstream has
     * returned from this emit.
     */
    override suspend fun emit(value: EventMapCommentMarkerClicked) {
        val id = value.payload.id
        // If this lookup throws, the exception leaves emit and stops the collection of source.
        val result = viewModel.getMapCommentById(id)

        downstream.emit(result ?: return)
    }
}
