/*
 * Lets Room load a NewEvent row together with the rows it references, in one result object.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.round.realised.newEvent

import androidx.room.Embedded
import androidx.room.Relation
import com.velmenia.dev.appmobile.data.local.database.entities.core.event.event.Event
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.image.ImageFile

/**
 * Pictures are every ImageFile whose idNewEvent equals this event's id, and empty if none match;
 * signature is the ImageFile whose id equals signatureId, or null.
 */
data class NewEventWithEvent(
    @Embedded val newEvent: NewEvent,
    @Relation(
        parentColumn = "idEvent",
        entityColumn = "id"
    )
    val event: Event,
    @Relation(
        parentColumn = "id",
        entityColumn = "idNewEvent"
    )
    val pictures: List<ImageFile>,
    @Relation(
        parentColumn = "signatureId",
        entityColumn = "id"
    )
    val signature: ImageFile?
)
