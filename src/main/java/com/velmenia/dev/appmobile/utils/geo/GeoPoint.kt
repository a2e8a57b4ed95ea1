package com.velmenia.dev.appmobile.utils.geo

/**
 * Plain point in degrees; stored by Room as lat/lon columns or as JSON (GeoPointConverter).
 */
data class GeoPoint(
    override val lat: Double,
    override val lon: Double
) : IGeoPoint
