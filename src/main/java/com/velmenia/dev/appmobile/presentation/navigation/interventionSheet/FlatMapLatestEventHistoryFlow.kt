package com.velmenia.dev.appmobile.presentation.navigation.interventionSheet

import com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlace.ProducingPlace

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest

/**
 * Produit un flux de l'historique des événements du dernier [ProducingPlace] émis par la source.
 * À chaque nouvelle valeur de la source, le flux précédent est abandonné au profit du nouveau.
 */
class FlatMapLatestEventHistoryFlow(
    private val model: InterventionViewModel
) {
    /**
     * A new source value cancels the inner flow started for the previous one.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    suspend operator fun <T> invoke(flow: Flow<T>) = flow.flatMapLatest {
        // Elements must be ProducingPlace; any other type throws ClassCastException and ends the
        // flow.
        val place = it as ProducingPlace
        model.getEventProducerHistoryUseCase.producingPlaceHistory(place.id)
    }
}
