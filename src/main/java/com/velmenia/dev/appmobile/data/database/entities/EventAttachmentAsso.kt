package com.velmenia.dev.appmobile.data.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room row linking an event to an attachment; its isDeleted and isSent flags are kept per link.
 */
@Entity(tableName = "EventAttachmentAsso")
data class EventAttachmentAsso (
    @PrimaryKey
    var id: String,

    @ColumnInfo(name = "event_id")
    var idEvent: String,

    @ColumnInfo(name = "attachment_id")
    var idAttachment: String,

    @ColumnInfo(name = "is_deleted")
    var isDeleted: Boolean,

    @ColumnInfo(name = "is_sent")
    var isSent: Boolean
)
