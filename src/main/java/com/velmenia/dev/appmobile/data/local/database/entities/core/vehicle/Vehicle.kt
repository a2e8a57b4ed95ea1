/*
 * Room table row for one vehicle, holding its label, optional plate, size and weight limits,
 * profile type, its state and whether it is the currently selected vehicle.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.vehicle

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.vehicle.VehicleProfileType
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.vehicle.VehicleState

@Entity(
    tableName = "vehicles",
)
/**
 * isSelected also has false as its column default, so a row saved without it is not selected;
 * VehicleDAO changes it by id.
 */
data class Vehicle(
    @PrimaryKey
    val id: String,
    val label: String,
    val licensePlate: String? = null,
    val archived: Boolean,
    val state: VehicleState?,
    val maxSpeed: Int? = null,
    val height: Int? = null,
    val width: Int? = null,
    val length: Int? = null,
    val weight: Int? = null,
    val axleWeight: Int? = null,
    val type: VehicleProfileType? = null,
    @ColumnInfo(defaultValue = "false")
    val isSelected: Boolean = false,
)
