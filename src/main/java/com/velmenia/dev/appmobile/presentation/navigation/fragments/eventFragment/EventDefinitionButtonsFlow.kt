/*
 * Adapts a flow of event definition lists into a flow of definition button lists, mapping each
 * emission through the mapping collector.
 */
package com.velmenia.dev.appmobile.presentation.navigation.fragments.eventFragment

import com.velmenia.dev.appmobile.data.local.database.entities.core.event.eventDefinition.EventDefinition

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EventDefinitionButtonsFlow(
    private val flow: Flow<List<EventDefinition>>
): Flow<List<EventButton.EventDefinitionButton>> {
    override suspend fun collect(
        collector: FlowCollector<List<EventButton.EventDefinitionButton>>
    ) {
        // Each call to collect starts its own collection of the upstream flow.
        flow.collect(
            EventDefinitionButtonsMappingCollector(collector)
        )
    }
}
