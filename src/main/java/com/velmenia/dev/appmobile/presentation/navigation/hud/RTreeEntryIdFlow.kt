/*
 * Turns a flow of R-tree entries into a flow of their route part ids, one id per entry.
 */
package com.velmenia.dev.appmobile.presentation.navigation.hud

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RTreeEntryIdFlow(private val flow : Flow<Any?>) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        flow.collect(RTreeEntryIdCollector(collector))
    }
}
