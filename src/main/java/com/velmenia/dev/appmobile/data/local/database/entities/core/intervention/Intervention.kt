/*
 * Room row for an intervention tied to one producing place by id; the description and the list of
 * remote documents may be null.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.intervention

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlace.RemoteFile

@Entity(tableName = "intervention")
data class Intervention(
    @PrimaryKey val id: String,
    val description: String?,
    @ColumnInfo(name = "id_producing_place") val idProducingPlace: String,
    val documents: List<RemoteFile>?
)
