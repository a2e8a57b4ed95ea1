/*
 * Converts a VehicleDto into the local database Vehicle entity by copying its base fields and
 * flattening the optional profile into separate columns.
 */
@file:JvmName("VehicleDtoKt")

package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.vehicle

import com.velmenia.dev.appmobile.data.local.database.entities.core.vehicle.Vehicle

fun VehicleDto.toVehicle(): Vehicle {
    // A null profile leaves every speed, size, weight and type field null.
    return Vehicle(
        id=id,
        label=label,
        licensePlate=licensePlate,
        archived=archived,
        state=state,
        maxSpeed=profile?.maxSpeed,
        height=profile?.height,
        weight=profile?.weight,
        width=profile?.width,
        length=profile?.length,
        axleWeight=profile?.axleWeight,
        type=profile?.type)
}
