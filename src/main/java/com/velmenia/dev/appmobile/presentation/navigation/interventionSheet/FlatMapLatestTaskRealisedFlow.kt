package com.velmenia.dev.appmobile.presentation.navigation.interventionSheet

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.routePartRealised.RoutePartRealised

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest

/**
 * Produit un flux des tâches réalisées associées au dernier [RoutePartRealised] émis par la source.
 * À chaque nouvelle valeur de la source, le flux précédent est abandonné au profit du nouveau.
 */
class FlatMapLatestTaskRealisedFlow(
    private val model: InterventionViewModel
) {
    /**
     * A new source value cancels the inner flow started for the previous one.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    suspend operator fun <T> invoke(flow: Flow<T>) = flow.flatMapLatest {
        // Elements must be RoutePartRealised; any other type throws ClassCastException and ends
        // the flow.
        val part = it as RoutePartRealised
        model.taskRealisedRepository.getManyByIdRoutePartRealised(part.id)
    }
}
