/*
 * Maps a route part to the realised container data of its producing place. Its invoke relays the
 * view model's container repository stream into the given collector.
 */
package com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet

import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.ProducingPlaceRoutePart
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class WithContainerFlow(
    val viewModel: ProducingPlaceSheetViewModel
) {
    suspend operator fun invoke(
        thisFlow: FlowCollector<Any?>,
        value: ProducingPlaceRoutePart
    ) {
        // The query uses the part's idProducingPlace; values pass untyped into the Any? collector
        // until the repository flow completes.
        thisFlow.emitAll(
            viewModel.containerRealisedRepository.getWithContainerByIdProducingPlace(value.idProducingPlace)
        )
    }
}
