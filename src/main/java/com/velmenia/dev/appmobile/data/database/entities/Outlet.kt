package com.velmenia.dev.appmobile.data.database.entities

/**
 * Coordinates can't be null, but label and address may be.
 */
data class Outlet (
        //outlet id
        var id: String,
        //outlet label
        var label: String?,
        //latitude and longitude
        var lat: Double,
        var lon: Double,
        //address
        var address: String?
)
