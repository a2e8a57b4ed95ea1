package com.velmenia.dev.appmobile.presentation.navigation

import com.velmenia.dev.appmobile.data.local.database.entities.core.mapComment.MapComment
import com.velmenia.dev.appmobile.utils.brilabex.events.models.BrilabexPoiEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * --- MapCommentFromPoiFlow ---
 * Um Flow customizado que:
 * - Observa um Flow de eventos BrilabexPoiEvent
 * - Mapeia para o MapComment correspondente via coleta customizada
 */
class MapCommentFromPoiFlow(
    private val source: Flow<BrilabexPoiEvent>,
    private val viewModel: NavigationScreenViewModel
) : Flow<MapComment> {

    /**
     * Each collect opens a new subscription to source with its own MapCommentFromPoiCollector, so
     * two collectors each query per event.
     */
    override suspend fun collect(collector: FlowCollector<MapComment>) {
        source.collect(
            MapCommentFromPoiCollector(
                downstream = collector,
                viewModel = viewModel
            )
        )
    }
}
