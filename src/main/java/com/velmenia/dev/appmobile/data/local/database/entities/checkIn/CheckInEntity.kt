/*
 * Defines the Room table check_in, where each row has an id set by the caller rather than
 * generated, plus its round realisation id.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.checkIn

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "check_in")
data class CheckInEntity(
    @PrimaryKey(autoGenerate = false)
    val id : String,
    @ColumnInfo(name = "id_round_realisation")
    val idRoundRealisation : String
)
