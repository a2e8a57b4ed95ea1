/*
 * Filters an untyped flow down to its R-tree entry values and keeps the Any? type for the adapters
 * downstream.
 */
package com.velmenia.dev.appmobile.presentation.navigation.hud

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RTreeEntryFlow(private val flow : Flow<Any?>) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(RTreeEntryCollector(collector))
    }
}
