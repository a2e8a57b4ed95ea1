/*
 * Holds the origin and destination points sent in a route request.
 */
package com.velmenia.dev.appmobile.formats.routeRequest

import com.velmenia.dev.appmobile.models.GeoPoint

data class RouteRequestInputFormat(
    val origins: Array<GeoPoint>,
    val destinations: Array<GeoPoint>
)
