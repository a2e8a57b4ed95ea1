/*
 * Passes a producingPlaceUuid to viewModel.getProducingPlaceCoverPath and returns the resulting
 * Flow, whose emitted paths may be null.
 */
package com.velmenia.dev.appmobile.presentation.navigation.hud

import kotlinx.coroutines.flow.Flow

private class ProducingPlaceCoverPathAction(
    private val viewModel: NavigationHudViewModel
) : (String) -> Flow<String?> {

    override fun invoke(producingPlaceUuid: String) = viewModel.getProducingPlaceCoverPath(producingPlaceUuid)
}
