/*
 * Holds one map comment marker: the five MarkerData properties plus the comment's category, which
 * MarkerData itself lacks.
 */
package com.velmenia.dev.appmobile.presentation.shared.fragments.googleMapFragment

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng

/**
 * Title, snippet and icon may be null, while category is always required.
 */
data class MapCommentMarkerData(
    override val id: String,
    override val position: LatLng,
    override val title: String?,
    override val snippet: String?,
    override val icon: BitmapDescriptor?,
    /** Category of the map comment. */
    val category: String,
) : MarkerData
