/*
 * Turns a flow of realised targets into a flow of their route part ids, which is null when absent.
 */
package com.velmenia.dev.appmobile.presentation.navigation.hud

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SegmentIdFlow(val flow: Flow<Any?>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        flow.collect(SegmentIdCollector(collector))
    }
}
