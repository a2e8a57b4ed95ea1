/*
 * Reduces each upstream list to its RTreeEntryGeoPointCommented elements and emits the result,
 * even when it is empty.
 */
package com.velmenia.dev.appmobile.presentation.navigation

import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.RTreeEntryGeoPointCommented

import kotlinx.coroutines.flow.FlowCollector

class RTreeEntryFlowCollector(
    private val downstream : FlowCollector<List<RTreeEntryGeoPointCommented>>
) : FlowCollector<Any?>{
    override suspend fun emit(value: Any?) {
        // A value that is not a List throws here; for example [entry, "x", null] becomes [entry].
        val rTreeElements = (value as List<*>).filterIsInstance<RTreeEntryGeoPointCommented>()
        downstream.emit(rTreeElements)
    }

}
