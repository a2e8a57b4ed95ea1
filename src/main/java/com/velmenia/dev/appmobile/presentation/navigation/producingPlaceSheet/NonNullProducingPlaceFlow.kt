/*
 * Maps a route part to the stream of the producing place it refers to. Its invoke takes a target
 * collector plus a value, so it can serve as one step of a Flow transform that reads the
 * repository held by the view model.
 */
package com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet

import com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlace.ProducingPlace
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.ProducingPlaceRoutePart
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class NonNullProducingPlaceFlow(
    val viewModel: ProducingPlaceSheetViewModel
) {
    suspend operator fun invoke(
        thisFlow: FlowCollector<ProducingPlace>,
        value: ProducingPlaceRoutePart
    ) {
        // emitAll suspends until the repository flow completes, relaying each ProducingPlace found
        // for the part's idProducingPlace.
        thisFlow.emitAll(
            viewModel.producingPlaceRepository.getNonNullById(value.idProducingPlace)
        )
    }
}
