/*
 * Converts points between the app's IGeoPoint types, Android Location, Google Maps LatLng, RTree
 * geographic points and Brilabex integer models scaled by BRILABEX_GEO_COEF. Distance and bearing
 * go through toLocation and the Location methods. fromBearingAndDistance computes a destination
 * with spherical trigonometry on EARTH_RADIUS_METERS, and addInBounds grows a GeoBounds one point
 * at a time.
 */
package com.velmenia.dev.appmobile.utils.geo

import android.location.Location
import com.github.davidmoten.rtree.geometry.Geometries
import com.github.davidmoten.rtree.geometry.Point
import com.google.android.gms.maps.model.LatLng
import com.brilabex.sdk.api.model.Position
import com.brilabex.sdk.api.model.WayPoint
import com.velmenia.dev.appmobile.utils.extensions.toDegree
import com.velmenia.dev.appmobile.utils.extensions.toRadian
import com.velmenia.dev.appmobile.utils.brilabex.models.BrilabexGeoPoint
import com.velmenia.dev.appmobile.utils.brilabex.models.ofg.GuidePoint

/**
 * Формирование GeoPoint по дистанции и направлению
 */
fun IGeoPoint.fromBearingAndDistance(bearingDeg: Double, distanceMeters: Double): IGeoPoint {
    // Angular distance in radians: 6371 m gives 0.001.
    val ratioDistance = distanceMeters / GeoConst.EARTH_RADIUS_METERS

    // Destination latitude on a sphere: heading 0 from the equator with 0.001 rad gives about
    // 0.0573 degrees.
    val newLatDegrees =
        Math.asin(
            Math.sin(lat.toRadian()) * Math.cos(ratioDistance) + Math.cos(lat.toRadian()) * Math.sin(ratioDistance) * Math.cos(
                bearingDeg.toRadian()
            )
        )
            .toDegree()
    // The longitude shift is added to the start longitude, so heading 90 on the equator moves it
    // by the same 0.0573 degrees.
    val newLongDegrees = lon + Math.atan2(
        Math.sin(bearingDeg.toRadian()) * Math.sin(ratioDistance) * Math.cos(lat.toRadian()),
        Math.cos(ratioDistance) - Math.sin(lat.toRadian()) * Math.sin(newLatDegrees.toRadian())
    ).toDegree()

    // The receiver's bearing or address is not carried into the result.
    return GeoPoint(newLatDegrees, newLongDegrees)
}

/**
 * Добавление в геобоксы нового пойнта
 */
fun IGeoPoint.addInBounds(geoBounds: GeoBounds?) =
    (geoBounds ?: GeoBounds()).apply {
        // Each check moves one edge only if the point lies beyond it. A null box is replaced by
        // the inverted default, which the first point collapses onto itself. The given box is
        // changed in place and returned.
        if (lat > northEast.lat) northEast = northEast.copy(lat = lat)
        if (lat < southWest.lat) southWest = southWest.copy(lat = lat)
        if (lon > northEast.lon) northEast = northEast.copy(lon = lon)
        if (lon < southWest.lon) southWest = southWest.copy(lon = lon)
    }

/**
 * Получение RTree Point
 */
fun IGeoPoint.toRTreePoint(): Point = Geometries.pointGeographic(lon, lat)

/**
 * Longitude comes first here, unlike toBrilabexGeoPoint. toInt truncates toward zero: 37.1234567
 * becomes 3712345.
 */
fun IGeoPoint.toBrilabexPosition() = Position(
    (lon * GeoConst.BRILABEX_GEO_COEF).toInt(),
    (lat * GeoConst.BRILABEX_GEO_COEF).toInt()
)

/**
 * Same lon-first order and truncation as toBrilabexPosition; a null address becomes an empty
 * string.
 */
fun IGeoPoint.toBrilabexWaypoint(address: String? = null) = WayPoint(
    address.orEmpty(),
    (lon * GeoConst.BRILABEX_GEO_COEF).toInt(),
    (lat * GeoConst.BRILABEX_GEO_COEF).toInt()
)

/**
 * Преобразование геопоинта из приложеньковского формата в Brilabex
 */
fun IGeoPoint.toBrilabexGeoPoint(): BrilabexGeoPoint = BrilabexGeoPoint(
    (lat * GeoConst.BRILABEX_GEO_COEF).toInt(),
    (lon * GeoConst.BRILABEX_GEO_COEF).toInt()
)

/**
 * Преобразование Гайдпоинта из Brilabex формата в приложеньковский
 */
fun GuidePoint.toGeoPoint(): GeoPoint = GeoPoint(
    lat / GeoConst.BRILABEX_GEO_COEF,
    lon / GeoConst.BRILABEX_GEO_COEF
)

/**
 * GeoPoint -> LonLat array
 */
fun IGeoPoint.toLonLatDoubleList() = listOf(lon, lat)

/**
 * IGeoPoint -> LatLng
 */
fun IGeoPoint.toLatLng() = LatLng(lat, lon)

/**
 * IGeoPoint -> Location
 */
fun IGeoPoint.toLocation() = Location(null as String?).apply {
    // Only coordinates are set, so distanceMeters and bearingDeg depend on lat and lon alone.
    this.latitude = lat
    this.longitude = lon
}

/**
 * Преобразование Location в IGeoPoint
 */
fun Location.toGeoPoint(): IGeoPoint {
    // A Location that has a bearing keeps it as a GeoPointDirected.
    return if (this.hasBearing()) {
        GeoPointDirected(
            lat = latitude,
            lon = longitude,
            bearingDeg = bearing.toDouble()
        )
    } else {
        GeoPoint(
            lat = latitude,
            lon = longitude
        )
    }
}

/**
 * Дистанция между двумя IGeoPoint
 */
fun IGeoPoint.distanceMeters(other: IGeoPoint) = toLocation().distanceTo(other.toLocation()).toDouble()

/**
 * Угол движения между двумя IGeoPoint
 */
fun IGeoPoint.bearingDeg(end: IGeoPoint) = toLocation().bearingTo(end.toLocation()).toDouble()
