/*
 * Room entity for the attachment table: a file path keyed by a string id, with mutable deleted and
 * sent flags.
 */
package com.velmenia.dev.appmobile.data.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "attachment")
data class Attachment(
    @PrimaryKey var id : String,
    @ColumnInfo(name = "file_path") var filePath: String,
    @ColumnInfo(name = "is_deleted") var isDeleted : Boolean,
    @ColumnInfo(name = "is_sent") var isSent : Boolean
)
