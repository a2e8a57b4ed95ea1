/*
 * Narrows an untyped flow to RFConceptionFrameDto frames through RFConceptionFrameCollector. The
 * declared element type stays Any?.
 */
package com.velmenia.dev.appmobile.presentation.navigation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RFConceptionFrameFlow(private val flow: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(RFConceptionFrameCollector(collector))
    }
}
