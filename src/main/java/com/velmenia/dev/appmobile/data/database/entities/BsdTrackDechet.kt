package com.velmenia.dev.appmobile.data.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Keyed by id. isSigned and idProducingPlace are plain columns with no foreign key declared to any
 * other table.
 */
@Entity(tableName = "bsdTrackDechet")
data class BsdTrackDechet (
    @PrimaryKey var id : String,
    var isSigned : Boolean,
    var idProducingPlace : String
)
