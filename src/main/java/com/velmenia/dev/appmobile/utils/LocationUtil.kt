/*
 * Packs a fix as [latitude, longitude, speed in km/h, time minus offset, bearing, accuracy]; 10
 * m/s becomes 36.0.
 */
package com.velmenia.dev.appmobile.utils

import android.location.Location

object LocationUtil {
    @JvmStatic
    fun locationToNumberArr(location: Location, timeOffset: Long): Array<Number>? {
        return arrayOf(
            location.latitude,
            location.longitude,
            location.speed * 3.6,
            location.time - timeOffset,
            location.bearing,
            location.accuracy
        )
    }
}
