package com.velmenia.dev.appmobile.utils.geo

object GeoConst {
    const val EARTH_RADIUS_METERS = 6371000.0
    const val MIN_LAT = -90.0
    const val MAX_LAT = 90.0

    const val MIN_LON = -180.0
    const val MAX_LON = 180.0

    /**
     * Degrees times this give Brilabex integer units, e.g. 55.75 becomes 5575000.
     */
    const val BRILABEX_GEO_COEF = 100000.0
}
