/*
 * Maps a route part to the realised record of its producing place. Its invoke fills the given
 * collector from the view model's realised route part repository; the resulting nullable values
 * can feed DoneFlow.
 */
package com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.routePartRealised.RoutePartRealised
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.ProducingPlaceRoutePart
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class RoutePartRealisedFlow(
    val viewModel: ProducingPlaceSheetViewModel
) {
    suspend operator fun invoke(
        thisFlow: FlowCollector<RoutePartRealised?>,
        value: ProducingPlaceRoutePart
    ) {
        // The lookup uses idProducingPlace rather than an id of the part itself; emitAll suspends
        // until the repository flow ends.
        thisFlow.emitAll(
            viewModel.routePartRealisedRepository.getByIdProducingPlace(value.idProducingPlace)
        )
    }
}
