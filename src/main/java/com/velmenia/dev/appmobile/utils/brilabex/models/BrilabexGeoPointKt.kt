/*
 * Range check and GeoPoint conversion for BrilabexGeoPoint.
 */
@file:JvmName("BrilabexGeoPointKt")

package com.velmenia.dev.appmobile.utils.brilabex.models

import com.velmenia.dev.appmobile.utils.geo.GeoPoint
import kotlin.math.absoluteValue

// Brilabex coordinates are degrees multiplied by 100000
fun BrilabexGeoPoint.isValid(): Boolean {
    // The bounds are strict: 9000000 is 90 degrees, so a latitude of exactly ±90 is rejected.
    return this.lat.absoluteValue < 9000000 && this.lon.absoluteValue < 18000000
}

fun BrilabexGeoPoint.toGeoPoint(): GeoPoint {
    // For example, 4512345 becomes 45.12345. This function does no validity check.
    return GeoPoint(this.lat / 100000.0, this.lon / 100000.0)
}
