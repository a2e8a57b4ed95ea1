/*
 * Forwards the id of the route part held by each R-tree entry.
 */
package com.velmenia.dev.appmobile.presentation.navigation.hud

import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.RTreeEntryIRoutePart
import kotlinx.coroutines.flow.FlowCollector

class RTreeEntryIdCollector(private val flow : FlowCollector<String?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Null or any value that is not an entry makes this cast throw.
        flow.emit((value as RTreeEntryIRoutePart).routePart.id)
    }
}
