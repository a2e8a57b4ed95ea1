package com.velmenia.dev.appmobile.presentation.shared.fragments.googleMapFragment

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng

/**
 * Common interface shared by the marker types shown on the map.
 * Each concrete implementation must provide these five properties.
 */
interface MarkerData {
    /**
     * title, snippet and icon may be null, but id and position never.
     */
    val id: String
    val position: LatLng
    val title: String?
    val snippet: String?
    val icon: BitmapDescriptor?
}
