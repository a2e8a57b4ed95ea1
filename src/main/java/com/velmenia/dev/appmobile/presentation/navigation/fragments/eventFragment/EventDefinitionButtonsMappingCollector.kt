/*
 * Converts each emitted list of event definitions into definition buttons, one per definition and
 * in the same order, before passing them downstream.
 */
package com.velmenia.dev.appmobile.presentation.navigation.fragments.eventFragment

import com.velmenia.dev.appmobile.data.local.database.entities.core.event.eventDefinition.EventDefinition

import kotlinx.coroutines.flow.FlowCollector

class EventDefinitionButtonsMappingCollector(
    private val collector: FlowCollector<List<EventButton.EventDefinitionButton>>
): FlowCollector<List<EventDefinition>> {
    override suspend fun emit(value: List<EventDefinition>) {
        // Each button keeps its definition, which a click later passes to createNewEvent.
        val buttons = value.map { eventDefinition: EventDefinition ->
            EventButton.EventDefinitionButton(
                eventDefinition.label,
                eventDefinition.logoSvg,
                eventDefinition
            )
        }

        // An empty list is still forwarded, as an empty button list.
        collector.emit(buttons)
    }
}
