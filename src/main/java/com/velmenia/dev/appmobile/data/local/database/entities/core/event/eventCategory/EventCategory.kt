/*
 * Room entity for the event_category table: a category keyed by its text id, with a display label
 * and an optional SVG logo.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.event.eventCategory

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "event_category")
data class EventCategory(
    @PrimaryKey @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "label") val label: String,
    @ColumnInfo(name = "logo_svg") val logoSvg: String?,
)
