/*
 * Live-update payload for one recorded vehicle position: coordinates, speed, precision, bearing
 * and timestamp.
 */
package com.velmenia.dev.appmobile.data.remote.api.dto.payloads.liveUpdate

data class VehiclePositionDto(
    val id: String,
    val longitude: Double,
    val latitude: Double,
    val speed: Float,
    val precision: Float,
    val bearing: Float,
    val timeStamp: Long,
)
