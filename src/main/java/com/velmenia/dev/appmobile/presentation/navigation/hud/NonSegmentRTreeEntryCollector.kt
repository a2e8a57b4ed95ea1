/*
 * Passes on only those R-tree entries whose route part is not a segment.
 */
package com.velmenia.dev.appmobile.presentation.navigation.hud

import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.ISegmentRoutePart
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.RTreeEntryIRoutePart
import kotlinx.coroutines.flow.FlowCollector

class NonSegmentRTreeEntryCollector(private val flow : FlowCollector<RTreeEntryIRoutePart>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Segment entries are dropped without any emission, while null or any value that is not an
        // RTreeEntryIRoutePart makes this cast throw.
        if ((value as RTreeEntryIRoutePart).routePart !is ISegmentRoutePart)
            flow.emit(value)
    }
}
