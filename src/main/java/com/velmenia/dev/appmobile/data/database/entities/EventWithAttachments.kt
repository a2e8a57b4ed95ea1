package com.velmenia.dev.appmobile.data.database.entities

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

/**
 * Attachments are matched through the event_attachment link rows (id_event, id_attachment).
 */
data class EventWithAttachments(
    @Embedded val event: EventCreated,
    @Relation(
        parentColumn = "id",
        entityColumn = "id",
        associateBy = Junction(EventAttachmentAsso::class, parentColumn = "id_event", entityColumn = "id_attachment")
    )
    val attachments: List<Attachment>
)
