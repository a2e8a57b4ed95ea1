/*
 * Makes each emitted route part trigger a container fetch on the view model, so collecting a
 * route-part flow with it drives those fetches.
 */
package com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet

import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.ProducingPlaceRoutePart
import kotlinx.coroutines.flow.FlowCollector

internal class RoutePartCollector(
    private val viewModel: ProducingPlaceSheetViewModel,
) : FlowCollector<ProducingPlaceRoutePart> {
    override suspend fun emit(value: ProducingPlaceRoutePart) {
        // Only the producing-place id is passed on.
        viewModel.fetchContainers(value.idProducingPlace)
    }
}
