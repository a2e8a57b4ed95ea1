/*
 * Holds a vehicle as received from the remote API, with optional state and profile.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.vehicle

data class VehicleDto(
    val id: String,
    val label: String,
    val licensePlate: String,
    val archived: Boolean,
    val state: VehicleState?,
    val profile: VehicleProfileDto?)
