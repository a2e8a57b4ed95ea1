/*
 * Room entity for the bsd_trackdechet table, holding a signed flag for a row tied to a producing
 * place.
 */
package com.velmenia.dev.appmobile.data.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Deleting the ProducingPlaceRealised row with a matching id_producing_place also deletes these
 * rows, and the index speeds up that lookup.
 */
@Entity(tableName = "bsd_trackdechet", foreignKeys = [ForeignKey(entity = ProducingPlaceRealised::class, parentColumns = ["id_producing_place"], childColumns = ["id_producing_place"], onDelete = ForeignKey.CASCADE)], indices = [Index("id_producing_place")])
data class BsdTrackDechet (
    @PrimaryKey var id : String,
    @ColumnInfo(name = "is_signed") var isSigned : Boolean,
    @ColumnInfo(name = "id_producing_place") var idProducingPlace : String
)
