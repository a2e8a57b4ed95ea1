/*
 * Forwards the payload of each scan error event to the view model's onScanError handler, with one
 * call for each event.
 */
package com.velmenia.dev.appmobile.presentation.navigation

import com.velmenia.dev.appmobile.presentation.shared.eventBus.EventScanError

import kotlinx.coroutines.flow.FlowCollector

private class ScanErrorCollector(
    private val viewModel: NavigationScreenViewModel,
) : FlowCollector<EventScanError> {
    override suspend fun emit(value: EventScanError) = viewModel.onScanError(value.payload)
}
