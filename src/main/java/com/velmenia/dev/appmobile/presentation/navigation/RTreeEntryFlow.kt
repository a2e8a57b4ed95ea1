/*
 * Exposes an untyped upstream flow as lists of RTreeEntryGeoPointCommented by collecting it
 * through RTreeEntryFlowCollector, which filters each emitted list; every collect runs the
 * upstream again.
 */
package com.velmenia.dev.appmobile.presentation.navigation

import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.RTreeEntryGeoPointCommented

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RTreeEntryFlow(
    private val upstream : Flow<Any?>
) : Flow<List<RTreeEntryGeoPointCommented>>{
    override suspend fun collect(collector: FlowCollector<List<RTreeEntryGeoPointCommented>>) {
        upstream.collect(
            RTreeEntryFlowCollector(
                collector
            )
        )
    }

}
