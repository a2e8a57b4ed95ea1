package com.velmenia.dev.appmobile.data.local.database.entities.core.poi.poiDefinition

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Entity representing a point of interest definition.
 *
 * This entity stores information about different types of points of interest
 * and their associated logo graphics.
 *
 * @property id The unique identifier of the point of interest.
 * @property label The textual representation of the point of interest.
 * @property logoSvg The logo of the point of interest stored in SVG format.
 */
@Entity(
    tableName = "poi_definition"
)
/**
 * The id is the primary key, so an upsert with an existing id overwrites its label and logo; a
 * null logoSvg is stored as NULL.
 */
data class PoiDefinition (
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: String,

    @ColumnInfo(name = "label")
    val label: String,

    @ColumnInfo(name = "logo_svg")
    val logoSvg: String?,
)
