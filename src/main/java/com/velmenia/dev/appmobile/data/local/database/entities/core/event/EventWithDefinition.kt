package com.velmenia.dev.appmobile.data.local.database.entities.core.event

import androidx.room.Embedded
import androidx.room.Relation
import com.velmenia.dev.appmobile.data.local.database.entities.core.event.event.Event
import com.velmenia.dev.appmobile.data.local.database.entities.core.event.eventDefinition.EventDefinition

/**
 * Room fills the definition by matching this event's id_event_definition column to the definition's
 * id.
 */
data class EventWithDefinition(
    @Embedded val event: Event,
    @Relation(parentColumn = "id_event_definition", entityColumn = "id")
    val definition: EventDefinition
)
