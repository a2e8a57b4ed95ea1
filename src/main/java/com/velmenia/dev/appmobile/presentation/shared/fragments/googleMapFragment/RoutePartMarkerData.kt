/*
 * Holds a route part marker, carrying only the five MarkerData properties.
 */
package com.velmenia.dev.appmobile.presentation.shared.fragments.googleMapFragment

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng

/**
 * Title, snippet and icon may be null; id and position are required.
 */
data class RoutePartMarkerData(
    override val id: String,
    override val position: LatLng,
    override val title: String?,
    override val snippet: String?,
    override val icon: BitmapDescriptor?,
) : MarkerData
