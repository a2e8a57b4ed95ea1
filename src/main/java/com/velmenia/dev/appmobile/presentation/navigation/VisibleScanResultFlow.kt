/*
 * Flow that suppresses upstream scan results while the NFC scan dialog is visible, and checks
 * visibility again for each value as it arrives.
 */
package com.velmenia.dev.appmobile.presentation.navigation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VisibleScanResultFlow(
    private val upstream: Flow<String>,
    private val viewModel: NavigationScreenViewModel
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) = upstream.collect(VisibleScanResultCollector(collector, viewModel))
}
