package com.velmenia.dev.appmobile.presentation.navigation

import com.velmenia.dev.appmobile.data.local.database.entities.core.mapComment.MapComment
import com.velmenia.dev.appmobile.presentation.shared.eventBus.EventMapCommentMarkerClicked
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * --- MapCommentFromMarkerFlow ---
 * Observa os eventos de clique no Marker de um MapComment
 * e mapeia para o comentário correspondente.
 *
 * Funciona como MapCommentFromPoiFlow, mas usando o evento
 * EventMapCommentMarkerClicked.
 */
class MapCommentFromMarkerFlow(
    private val source: Flow<EventMapCommentMarkerClicked>,
    private val viewModel: NavigationScreenViewModel
) : Flow<MapComment> {

    /**
     * Each collect starts a fresh subscription to source with its own
     * MapCommentFromMarkerCollector, so several collectors each run their own lookups for the same
     * click.
     */
    override suspend fun collect(collector: FlowCollector<MapComment>) {
        source.collect(
            MapCommentFromMarkerCollector(
                downstream = collector,
                viewModel = viewModel
            )
        )
    }
}
