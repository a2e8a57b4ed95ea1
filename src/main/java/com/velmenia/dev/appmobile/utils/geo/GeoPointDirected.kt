package com.velmenia.dev.appmobile.utils.geo

/**
 * Класс точки с известным направлением
 */
data class GeoPointDirected(
    override val lat: Double,
    override val lon: Double,
    val bearingDeg: Double
) : IGeoPoint
