/*
 * Pairs a zoom level with a geo point into one value.
 */
package com.velmenia.dev.appmobile.data.local.models

import com.velmenia.dev.appmobile.utils.geo.GeoPoint

data class Bbox(
    val zoom: Float,
    val geoPoint: GeoPoint

)
