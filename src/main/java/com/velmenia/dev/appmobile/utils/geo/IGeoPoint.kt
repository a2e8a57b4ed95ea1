package com.velmenia.dev.appmobile.utils.geo

/**
 * Базовый интерфейс GeoPoint
 */
interface IGeoPoint {
    /**
     * Read as degrees by the converters, through toRadian and Brilabex scaling.
     */
    val lat: Double
    val lon: Double
}
