/*
 * Maps a producing place to its event history stream, taken from the view model's history use case
 * and relayed into the given collector.
 */
package com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet

import com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlace.ProducingPlace
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class ProducingPlaceHistoryFlow(
    val viewModel: ProducingPlaceSheetViewModel
) {
    suspend operator fun invoke(
        thisFlow: FlowCollector<Any?>,
        value: ProducingPlace
    ) {
        // The history is looked up by the place's id; the collector is typed Any?, so the values
        // are forwarded without type checks.
        thisFlow.emitAll(
            viewModel.getEventProducerHistoryUseCase.producingPlaceHistory(value.id)
        )
    }
}
