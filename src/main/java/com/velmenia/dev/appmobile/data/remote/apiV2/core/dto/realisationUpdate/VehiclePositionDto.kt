/*
 * Turns a recorded vehicle position into its transfer record and splits the geo point into
 * separate coordinates.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.realisationUpdate

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.vehiclePosition.VehiclePosition

data class VehiclePositionDto(
    val id: String,
    val longitude:Double,
    val latitude:Double,
    val speed: Float,
    val precision: Float,
    val bearing: Float,
    val timeStamp: Long
)


/**
 * Longitude is read from geoPoint.lon and latitude from geoPoint.lat; every field is non-null, so
 * the copy has no missing-value case to handle.
 */
fun VehiclePosition.toVehiclePositionDto(): VehiclePositionDto {
    return VehiclePositionDto(
        id = this.id,
        longitude = this.geoPoint.lon,
        latitude = this.geoPoint.lat,
        speed = this.speed,
        precision = this.precision,
        bearing = this.bearing,
        timeStamp= this.timeStamp
    )
}
