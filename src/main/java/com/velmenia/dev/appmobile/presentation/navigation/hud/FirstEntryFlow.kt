/*
 * Exposes an untyped source flow as a flow of single R-tree entries, built from the first element
 * of each emitted list, or null when that list is empty.
 */
package com.velmenia.dev.appmobile.presentation.navigation.hud

import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.INavigationRTreeEntry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FirstEntryFlow(val flow : Flow<Any?>) : Flow<INavigationRTreeEntry?> {

    override suspend fun collect(collector: FlowCollector<INavigationRTreeEntry?>) {
        flow.collect(FirstEntryCollector(collector))
    }
}
