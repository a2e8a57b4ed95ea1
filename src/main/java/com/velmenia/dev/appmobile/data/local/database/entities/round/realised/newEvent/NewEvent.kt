/*
 * Room entity for an Event, referenced by idEvent, logged within a realised round. Optional ids
 * tie it to a container, producing place, producer or vehicle, and isSent tracks upload.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.round.realised.newEvent

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.velmenia.dev.appmobile.utils.extensions.uuid

@Entity
data class NewEvent(
    @PrimaryKey val id: String = uuid(),
    val date: Long,
    val isSent: Boolean = false,
    val idSignature: String? = null,
    val idEvent: String,
    val idContainer: String? = null,
    val idProducingPlace: String? = null,
    val idProducer: String? = null,
    val idVehicle: String? = null,
    val idRoundRealised: String
)
