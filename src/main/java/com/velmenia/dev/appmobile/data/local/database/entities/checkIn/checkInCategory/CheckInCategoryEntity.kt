/*
 * Defines the Room table check_in_category, where each row has an id set by the caller, the owning
 * check-in's id in id_check_in, and label and description text.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.checkIn.checkInCategory

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "check_in_category",
)
data class CheckInCategoryEntity(
    @PrimaryKey(autoGenerate = false)
    val id : String,
    @ColumnInfo(name = "id_check_in")
    val idCheckIn : String,
    val label : String,
    val description : String,
)
