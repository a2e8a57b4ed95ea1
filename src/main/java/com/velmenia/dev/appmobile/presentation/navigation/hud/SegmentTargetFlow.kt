/*
 * Filters an untyped flow of realised targets down to the ones whose route part is a segment.
 */
package com.velmenia.dev.appmobile.presentation.navigation.hud

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SegmentTargetFlow(val flow: Flow<Any?>) : Flow<Any?> {


    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(SegmentTargetCollector(collector))
    }
}
