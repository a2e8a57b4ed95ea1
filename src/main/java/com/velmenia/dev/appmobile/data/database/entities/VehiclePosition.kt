package com.velmenia.dev.appmobile.data.database.entities

import android.location.Location
import com.velmenia.dev.appmobile.data.dto.VehiclePositionDto
import com.velmenia.dev.appmobile.utils.StringUtil

/* id correspond à l'id mobile (UUID) */

data class VehiclePosition (
    var id: String,
    var speed: Float,
    var latitude: Double,
    var longitude: Double,
    var precision: Float,
    var bearing: Float,
    var timeStamp: Long,
    var isSent: Boolean,
    var idRoundRealisation: String,
    var idSelectedVehicle: String?
) {
    /**
     * Each call gets a fresh UUID and starts unsent. Speed is converted, so 10 m/s becomes 36
     * km/h.
     */
    constructor(location: Location, roundRealised: RoundRealised) : this (
        StringUtil.createUUID(),
        // m/s -> km/h
        (location.speed* 3.6).toFloat(),
        location.latitude,
        location.longitude,
        location.accuracy,
        location.bearing,
        location.time,
        false,
        roundRealised.id,
        roundRealised.idSelectedVehicle)

    fun convertToDto() : VehiclePositionDto {
        // The DTO takes longitude before latitude. isSent and the round and vehicle ids are not
        // carried over.
        return VehiclePositionDto(id,
            longitude,
            latitude,
            speed,
            precision,
            bearing,
            timeStamp)
    }

}
