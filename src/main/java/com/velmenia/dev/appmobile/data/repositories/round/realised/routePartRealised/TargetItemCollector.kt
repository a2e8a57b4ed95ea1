/*
 * Picks one route part out of each pair of current and previous lists and emits it, or null,
 * downstream. TargetItemFlow feeds the pairs in.
 */
package com.velmenia.dev.appmobile.data.repositories.round.realised.routePartRealised

import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.IRoutePart
import com.velmenia.dev.appmobile.utils.extensions.CurrentWithPrevious

import kotlinx.coroutines.flow.FlowCollector

class TargetItemCollector(private val collector: FlowCollector<IRoutePartWithRealised<IRoutePart>?>) :
    FlowCollector<CurrentWithPrevious<List<IRoutePartWithRealised<IRoutePart>>>> {
    override suspend fun emit(value: CurrentWithPrevious<List<IRoutePartWithRealised<IRoutePart>>>) {
        val (current, previous) = value
        // currentId is null when the current list is null or empty.
        val currentId = current?.firstOrNull()?.routePart?.id
        // With several candidates, skip the one matching the current first route part
        val target = when (previous.size) {
            // With no previous items there is nothing to choose from, so null is emitted.
            0 -> null
            // A single previous item is emitted without comparing ids, even if it matches
            // currentId.
            1 -> previous.first()
            else -> previous.firstOrNull { it.routePart.id != currentId }
        }
        return collector.emit(target)
    }
}
