/*
 * Reduces each list that the source emits to its first R-tree entry before passing it on.
 */
package com.velmenia.dev.appmobile.presentation.navigation.hud

import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.INavigationRTreeEntry
import kotlinx.coroutines.flow.FlowCollector

class FirstEntryCollector(val flow : FlowCollector<INavigationRTreeEntry?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // An empty list emits null, while a value that is not a List makes the cast throw.
        flow.emit((value as List<INavigationRTreeEntry>).firstOrNull())
    }
}
