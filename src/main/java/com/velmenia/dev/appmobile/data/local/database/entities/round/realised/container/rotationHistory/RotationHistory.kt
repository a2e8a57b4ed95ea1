/*
 * Stores one rotation record per row, tying a container to a depot, a producing place and a
 * realised round, with a soft-delete flag and a send timestamp.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.rotationHistory

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.velmenia.dev.appmobile.utils.extensions.uuid
import com.velmenia.dev.appmobile.utils.now

/**
 * A sentDate of 0 marks a row that the DAO still returns as unsent.
 */
@Entity(tableName = "rotationHistory")
data class RotationHistory(
    @PrimaryKey(autoGenerate = false)
    val id: String = uuid(),
    val type: RotationType,
    val isDeleted: Boolean = false,
    val sentDate: Long = 0L,
    val updateDate: Long = now(),
    val creationDate: Long = now(),
    val idContainer: String,
    val idDepot: String,
    val idProducingPlace: String,
    val idRoundRealised: String
)
