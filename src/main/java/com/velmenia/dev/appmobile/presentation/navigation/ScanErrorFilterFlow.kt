/*
 * Flow that keeps only scan error events from an untyped upstream by routing collection through
 * ScanErrorFilterCollector.
 */
package com.velmenia.dev.appmobile.presentation.navigation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ScanErrorFilterFlow(
    private val upstream: Flow<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) = upstream.collect(ScanErrorFilterCollector(collector))
}
