package com.velmenia.dev.appmobile.data.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.velmenia.dev.appmobile.data.dto.SelectedVehicleDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.vehicle.VehicleDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.vehicle.VehicleProfileType

@Entity
data class SelectedVehicle(
    @PrimaryKey
    var id: String,
    var label: String,
    var licensePlate: String?,
    var state: Int?,
    var maxSpeed: Int?,
    var height: Int?,
    var width: Int?,
    var length: Int?,
    var weight: Int?,
    var axleWeight: Int?,
    var isSent: Boolean,
    var type: VehicleProfileType?
) {

    /**
     * Copies every field of the vehicle one to one and marks the copy as not yet sent.
     */
    constructor(vehicle: Vehicle) : this(
        vehicle.id,
        vehicle.label,
        vehicle.licensePlate,
        vehicle.state,
        vehicle.maxSpeed,
        vehicle.height,
        vehicle.width,
        vehicle.length,
        vehicle.weight,
        vehicle.axleWeight,
        false,
        vehicle.type
    )

    /**
     * Only id and label go into the DTO; plate, state, dimensions, weights, type and isSent stay
     * local.
     */
    fun convertToDto() : SelectedVehicleDto {
        return SelectedVehicleDto(
            id,
            label
        )
    }
}
