/*
 * Room entity keeps a vehicle's label, plate, state, size and weight limits and profile type in
 * selected_vehicle. It can be built from a Vehicle, and its DTO form carries only the id and
 * label.
 */
package com.velmenia.dev.appmobile.data.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.velmenia.dev.appmobile.data.dto.SelectedVehicleDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.vehicle.VehicleDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.vehicle.VehicleProfileType

@Entity(tableName = "selected_vehicle")
data class SelectedVehicle(
    @PrimaryKey
    var id: String,
    var label: String,
    @ColumnInfo(name = "license_plate") var licensePlate: String?,
    var state: Int?,
    @ColumnInfo(name = "max_speed") var maxSpeed: Int?,
    var height: Int?,
    var width: Int?,
    var length: Int?,
    var weight: Int?,
    @ColumnInfo(name = "axle_weight") var axleWeight: Int?,
    @ColumnInfo(name = "is_sent") var isSent: Boolean,
    var type: VehicleProfileType?
) {

    /**
     * Copies each field of the Vehicle one by one and always sets isSent to false. If a field is
     * added to this class, it must also be added here, in the same position.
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
     * The DTO carries only id and label, and drops every size, weight, state and type value and
     * the isSent flag.
     */
    fun convertToDto() : SelectedVehicleDto {
        return SelectedVehicleDto(
            id,
            label
        )
    }
}
