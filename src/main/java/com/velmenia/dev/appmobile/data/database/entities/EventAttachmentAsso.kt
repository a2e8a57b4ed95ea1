/*
 * Room entity for the event_attachment table that links one event row to one attachment row, with
 * flags for soft deletion and sending state.
 */
package com.velmenia.dev.appmobile.data.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * With NO_ACTION, deleting an event or attachment still referenced here does not cascade, so these
 * link rows must be removed first or the foreign key check fails.
 */
@Entity(tableName = "event_attachment", foreignKeys = [ForeignKey(entity = EventCreated::class, parentColumns = ["id"], childColumns = ["id_event"], onDelete = ForeignKey.NO_ACTION), ForeignKey(entity = Attachment::class, parentColumns = ["id"], childColumns = ["id_attachment"], onDelete = ForeignKey.NO_ACTION)])
data class EventAttachmentAsso (
    @PrimaryKey
    var id: String,

    @ColumnInfo(name = "id_event")
    var idEvent: String,

    @ColumnInfo(name = "id_attachment")
    var idAttachment: String,

    @ColumnInfo(name = "is_deleted")
    var isDeleted: Boolean,

    @ColumnInfo(name = "is_sent")
    var isSent: Boolean
)
