/*
 * Holds optional speed, size, weight and type data for a vehicle profile.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.vehicle

data class VehicleProfileDto(
    val maxSpeed: Int?,
    val height: Int?,
    val width: Int?,
    val length: Int?,
    val weight: Int?,
    val axleWeight: Int?,
    val type: VehicleProfileType?
)
