/*
 * Stores one recorded vehicle position for a realised round as a Room row, with the geo point's
 * fields embedded as columns.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.round.realised.vehiclePosition

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.velmenia.dev.appmobile.data.local.models.IHasGeoPoint
import com.velmenia.dev.appmobile.utils.extensions.uuid
import com.velmenia.dev.appmobile.utils.geo.GeoPoint

/**
 * Each new instance gets a fresh uuid() id and starts unsent.
 */
@Entity
data class VehiclePosition(
    @PrimaryKey
    val id: String = uuid(),
    val speed: Float,
    @Embedded
    override val geoPoint: GeoPoint,
    val precision: Float,
    val bearing: Float,
    val timeStamp: Long,
    val isSent: Boolean = false,
    val idRoundRealised: String
) : IHasGeoPoint
