/*
 * Forwards each point-of-interest event unchanged to the view model's onPoiClicked handler, with
 * one call for each emitted event.
 */
package com.velmenia.dev.appmobile.presentation.navigation

import com.velmenia.dev.appmobile.utils.brilabex.events.models.BrilabexPoiEvent

import kotlinx.coroutines.flow.FlowCollector

private class PoiClickCollector(
    private val viewModel: NavigationScreenViewModel,
) : FlowCollector<BrilabexPoiEvent> {
    override suspend fun emit(value: BrilabexPoiEvent) = viewModel.onPoiClicked(value)
}
