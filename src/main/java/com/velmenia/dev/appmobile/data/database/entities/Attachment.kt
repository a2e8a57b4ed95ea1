package com.velmenia.dev.appmobile.data.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Each attachment row is keyed by its id. isDeleted and isSent are independent flags stored
 * alongside the file path.
 */
@Entity(tableName = "attachment")
data class Attachment(
    @PrimaryKey var id : String,
    var filePath: String,
    var isDeleted : Boolean,
    var isSent : Boolean
)
