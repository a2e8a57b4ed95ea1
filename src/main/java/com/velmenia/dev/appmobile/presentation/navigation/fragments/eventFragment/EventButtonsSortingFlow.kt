/*
 * Turns a flow of button lists into one whose emissions arrive sorted by label.
 */
package com.velmenia.dev.appmobile.presentation.navigation.fragments.eventFragment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EventButtonsSortingFlow(
    private val flow: Flow<List<EventButton>>
): Flow<List<EventButton>> {

    override suspend fun collect(
        collector: FlowCollector<List<EventButton>>
    ) {
        // Sorting happens per emission, only while a collector is collecting.
        flow.collect(EventButtonsSortingCollector(collector))
    }
}
