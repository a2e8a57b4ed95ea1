/*
 * Hands each scanned string to the view model's onScanResult, with one call for each emitted
 * value.
 */
package com.velmenia.dev.appmobile.presentation.navigation

import kotlinx.coroutines.flow.FlowCollector

private class ScanResultCollector(
    private val viewModel: NavigationScreenViewModel,
) : FlowCollector<String> {
    override suspend fun emit(value: String) { viewModel.onScanResult(value) }
}
