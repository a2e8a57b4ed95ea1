/*
 * Exposes an untyped source flow as a typed flow of R-tree entries without segments, building a
 * fresh filtering collector for each collection.
 */
package com.velmenia.dev.appmobile.presentation.navigation.hud

import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.RTreeEntryIRoutePart
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NonSegmentRTreeEntryFlow(private val flow : Flow<Any?>) : Flow<RTreeEntryIRoutePart> {

    override suspend fun collect(collector: FlowCollector<RTreeEntryIRoutePart>) {
        flow.collect(NonSegmentRTreeEntryCollector(collector))
    }
}
