/*
 * Adapts a flow of event category lists into a flow of category button lists, mapping each
 * emission through the mapping collector.
 */
package com.velmenia.dev.appmobile.presentation.navigation.fragments.eventFragment

import com.velmenia.dev.appmobile.data.local.database.entities.core.event.eventCategory.EventCategory

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EventCategoryButtonsFlow(
    private val flow: Flow<List<EventCategory>>
): Flow<List<EventButton.EventCategoryButton>> {
    override suspend fun collect(
        collector: FlowCollector<List<EventButton.EventCategoryButton>>
    ) {
        // Each call to collect starts its own collection of the upstream flow.
        flow.collect(
            EventCategoryButtonsMappingCollector(collector)
        )
    }
}
