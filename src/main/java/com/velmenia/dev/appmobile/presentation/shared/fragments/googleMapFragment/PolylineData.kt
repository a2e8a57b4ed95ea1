package com.velmenia.dev.appmobile.presentation.shared.fragments.googleMapFragment

import com.google.android.gms.maps.model.LatLng

/**
 * Groups the points of a route part together with their color.
 *
 * @param idRoutePart  Identifier of the route part this polyline represents.
 * @param points       Ordered list of coordinates forming the polyline.
 * @param color        Color int of the polyline.
 */
data class PolylineData(
    val idRoutePart: String,
    val points: List<LatLng>,
    val color: Int,
)
