package com.velmenia.dev.appmobile.utils.geo

/**
 * Plain point in degrees, the IGeoPoint without address or bearing (models.GeoPoint is the old
 * mutable SDK-bound variant).
 */
data class GeoPoint(
    override val lat: Double,
    override val lon: Double
) : IGeoPoint
