package com.velmenia.dev.appmobile.data.database.entities

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Attachments are matched on eventRealisedId, a column both tables share.
 */
data class EventWithAttachments(
    @Embedded val event: EventCreated,
    @Relation(
        parentColumn = "eventRealisedId",
        entityColumn = "eventRealisedId"
    )
    val attachments: List<Attachment>
)
