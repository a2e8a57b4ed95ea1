/*
 * Room entity for the vehicle table, holding a vehicle's identity and state plus optional profile
 * limits such as speed, dimensions and weights, built from four basic fields or by flattening a
 * VehicleDto and its nested profile into columns.
 */
package com.velmenia.dev.appmobile.data.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.vehicle.VehicleDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.vehicle.VehicleProfileType

@Entity(tableName = "vehicle")
data class Vehicle (
    @PrimaryKey var id: String,
    var label: String,
    @ColumnInfo(name = "license_plate") var licensePlate: String?,
    var state: Int?,
    @ColumnInfo(name = "max_speed") var maxSpeed: Int?,
    var height: Int?,
    var width: Int?,
    var length: Int?,
    var weight: Int?,
    @ColumnInfo(name = "axle_weight") var axleWeight: Int?,
    var type: VehicleProfileType?
) {
    /**
     * Leaves every profile column null, the type included.
     */
    constructor(id: String, label: String, licensePlate: String, state: Int): this(id, label, licensePlate, state, null, null, null, null, null, null, null)


    /**
     * State is stored as its enum ordinal, so reordering that enum's constants changes what
     * existing rows mean; a null profile makes all seven profile columns null.
     */
    constructor(vehicleDto: VehicleDto): this(vehicleDto.id,
        vehicleDto.label,
        vehicleDto.licensePlate,
        vehicleDto.state?.ordinal,
        vehicleDto.profile?.maxSpeed,
        vehicleDto.profile?.height,
        vehicleDto.profile?.width,
        vehicleDto.profile?.length,
        vehicleDto.profile?.weight,
        vehicleDto.profile?.axleWeight,
        vehicleDto.profile?.type)

}
