package com.velmenia.dev.appmobile.data.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
/**
 * Coordinates can't be null, but label and address may be.
 */
@Entity(tableName = "outlet")
data class Outlet (
        //outlet id
        @PrimaryKey var id: String,
        //outlet label
        var label: String?,
        //latitude and longitude
        var lat: Double,
        var lon: Double,
        //address
        var address: String?
)
