package com.velmenia.dev.appmobile.utils.geo

/**
 * GeoPoint с адресом
 */
data class GeoPointAddressed(
    override val lat: Double,
    override val lon: Double,
    val address: String? = null
) : IGeoPoint
