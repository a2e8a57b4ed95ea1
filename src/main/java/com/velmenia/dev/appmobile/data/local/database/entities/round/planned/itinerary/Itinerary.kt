package com.velmenia.dev.appmobile.data.local.database.entities.round.planned.itinerary

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A planned itinerary; routePartsLoaded turns true once its route parts are stored locally.
 */
@Entity(tableName = "itinerary")
data class Itinerary(
    @PrimaryKey val id: String,
    @ColumnInfo(name = "route_parts_loaded") val routePartsLoaded: Boolean = false,
)
