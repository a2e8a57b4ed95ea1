/*
 * Exposes the item TargetItemCollector picks from each current/previous pair as a flow. Every
 * collect call starts its own collection of the upstream flow.
 */
package com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised

import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.IRoutePart
import com.velmenia.dev.appmobile.utils.extensions.CurrentWithPrevious

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TargetItemFlow(private val upstream: Flow<CurrentWithPrevious<List<IRoutePartWithRealised<IRoutePart>>>>) :
    Flow<IRoutePartWithRealised<IRoutePart>?> {
    override suspend fun collect(collector: FlowCollector<IRoutePartWithRealised<IRoutePart>?>) {
        // Each upstream pair leads to exactly one downstream emission, which may be null.
        upstream.collect(TargetItemCollector(collector))
    }
}
