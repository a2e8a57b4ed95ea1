/*
 * Many-to-many join table linking NewEvent rows to their ImageFile pictures.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.round.realised.newEvent

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.ForeignKey.Companion.CASCADE
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.image.ImageFile

/**
 * The composite key blocks duplicate links. The cascades drop or re-point links when the event or
 * image row is deleted or its id changes. Soft-deleting an ImageFile through isDeleted leaves its
 * links in place.
 */
@Entity(primaryKeys = ["idPicture", "idNewEvent"],
    foreignKeys = [
        ForeignKey(entity = NewEvent::class, parentColumns = ["id"], childColumns = ["idNewEvent"], onDelete = CASCADE, onUpdate = CASCADE),
        ForeignKey(entity = ImageFile::class, parentColumns = ["id"], childColumns = ["idPicture"], onDelete = CASCADE, onUpdate = CASCADE)
    ]
)
data class NewEventPictureCrossRef(
    val idNewEvent: String,
    val idPicture: String
)
