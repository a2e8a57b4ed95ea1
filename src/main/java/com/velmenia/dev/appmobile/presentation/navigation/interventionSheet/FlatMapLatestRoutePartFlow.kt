package com.velmenia.dev.appmobile.presentation.navigation.interventionSheet

import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.InterventionRoutePart

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest

/**
 * Produit un flux des parties de tournée réalisées associées au dernier [InterventionRoutePart] émis
 * par la source. À chaque nouvelle valeur de la source, le flux précédent est abandonné au profit du
 * nouveau.
 */
class FlatMapLatestRoutePartFlow(
    private val model: InterventionViewModel
) {
    /**
     * A new source value cancels the inner flow started for the previous one.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    suspend operator fun <T> invoke(flow: Flow<T>) = flow.flatMapLatest {
        // Elements must be InterventionRoutePart; any other type throws ClassCastException and
        // ends the flow.
        val part = it as InterventionRoutePart
        model.routePartRealisedRepository.getByIdRoutePart(part.id)
    }
}
