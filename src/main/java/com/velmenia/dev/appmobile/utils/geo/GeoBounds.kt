/*
 * Holds a lat/lon box whose default corners are inverted extremes, so addInBounds' first point
 * sets both corners.
 */
package com.velmenia.dev.appmobile.utils.geo

/**
 * Структура геоквадрата
 */
data class GeoBounds(
    var southWest: GeoPoint = GeoPoint(GeoConst.MAX_LAT, GeoConst.MAX_LON),
    var northEast: GeoPoint = GeoPoint(GeoConst.MIN_LAT, GeoConst.MIN_LON)
) {
    fun getCenter() = GeoPoint(
        (southWest.lat + northEast.lat) / 2,
        (southWest.lon + northEast.lon) / 2
    )
}
