/*
 * Passes only EventScanError values to the wrapped collector and drops null and all other values,
 * so downstream sees scan errors alone.
 */
package com.velmenia.dev.appmobile.presentation.navigation

import com.velmenia.dev.appmobile.presentation.shared.eventBus.EventScanError

import kotlinx.coroutines.flow.FlowCollector

class ScanErrorFilterCollector(
    private val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is EventScanError) {
            collector.emit(value)
        }
    }
}
