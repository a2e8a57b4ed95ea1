/*
 * Wraps an array of route request results, each holding five integer fields.
 */
package com.velmenia.dev.appmobile.formats.routeRequest

data class RouteRequestOutputFormat(
    val distanceMatrix: Array<RouteRequestOutput>
) {
    /**
     * Origin and destination are plain integers here, not GeoPoint values.
     */
    data class RouteRequestOutput(
        val origin: Int,
        val destination: Int,
        val result: Int,
        val duration: Int,
        val distance: Int
    )
}
