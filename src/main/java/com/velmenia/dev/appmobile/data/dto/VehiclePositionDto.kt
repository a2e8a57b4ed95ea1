/*
 * Immutable position record: Double coordinates, Float speed, precision and bearing, Long
 * timestamp.
 */
package com.velmenia.dev.appmobile.data.dto

data class VehiclePositionDto(
    val id : String,
    val longitude : Double,
    val latitude : Double,
    val speed : Float,
    val precision : Float,
    val bearing : Float,
    val timeStamp : Long
)
