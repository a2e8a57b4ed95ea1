/*
 * Flattens a stored vehicle position into its payload, splitting the geo point into separate
 * coordinates.
 */
@file:JvmName("VehiclePositionDtoKt")

package com.velmenia.dev.appmobile.data.remote.api.dto.payloads.liveUpdate

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.vehiclePosition.VehiclePosition

fun VehiclePosition.toVehiclePositionDto(): VehiclePositionDto {
    // Named arguments set latitude before longitude, unlike the declared order, so lat and lon
    // still go to the matching fields.
    return VehiclePositionDto(
        id = this.id,
        latitude = this.geoPoint.lat,
        longitude = this.geoPoint.lon,
        speed = this.speed,
        precision = this.precision,
        bearing = this.bearing,
        timeStamp = this.timeStamp,
    )
}
