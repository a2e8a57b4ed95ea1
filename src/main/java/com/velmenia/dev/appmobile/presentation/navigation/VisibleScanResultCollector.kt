/*
 * Forwards a scan result downstream only while the NFC scan dialog is hidden, and results arriving
 * while it shows are dropped rather than queued.
 */
package com.velmenia.dev.appmobile.presentation.navigation

import kotlinx.coroutines.flow.FlowCollector

class VisibleScanResultCollector(
    private val collector: FlowCollector<String>,
    private val viewModel: NavigationScreenViewModel
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        if(!viewModel.nfcScanDialogVisibilityStateHolder.isDialogVisible.value) {
            collector.emit(value)
        }
    }
}
