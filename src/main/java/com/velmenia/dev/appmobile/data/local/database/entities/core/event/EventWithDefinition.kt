package com.velmenia.dev.appmobile.data.local.database.entities.core.event

import androidx.room.Embedded
import androidx.room.Relation
import com.velmenia.dev.appmobile.data.local.database.entities.core.event.event.Event
import com.velmenia.dev.appmobile.data.local.database.entities.core.event.eventDefinition.EventDefinition

/**
 * Room fills the definition by matching this event's id_event column to the definition's
 * id_event_definition.
 */
data class EventWithDefinition(
    @Embedded val event: Event,
    @Relation(parentColumn = "id_event", entityColumn = "id_event_definition")
    val definition: EventDefinition
)
