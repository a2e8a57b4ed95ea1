/*
 * Room entity for the container_definition table, keyed by id, where logo_svg is the only nullable
 * column; the generated DAO stores tareKg as a double and measureUnit as its text name.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.container.containerDefinition

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.containerDefinition.CollectMeasureUnit

@Entity(tableName = "container_definition")
data class ContainerDefinition(
    @PrimaryKey
    val id: String,
    val label: String,
    @ColumnInfo(name = "logo_svg")
    val logoSvg: String?,
    @ColumnInfo(name = "tare_kg")
    val tareKg: Float,
    @ColumnInfo(name = "capacity_liter")
    val capacityLiter: Double,
    @ColumnInfo(name = "measure_unit")
    val measureUnit: CollectMeasureUnit,
)
