/*
 * Passes on only values that are RTreeEntryIRoutePart instances and skips anything else, including
 * null, without error.
 */
package com.velmenia.dev.appmobile.presentation.navigation.hud

import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.RTreeEntryIRoutePart
import kotlinx.coroutines.flow.FlowCollector

class RTreeEntryCollector(private val flow : FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        (value as? RTreeEntryIRoutePart)?.let { flow.emit(it) }
    }
}
