/*
 * Converts route parts into Google Maps inputs: growing geographic bounds, polylines, camera
 * updates and markers. Segments contribute all of their own coordinates, while point parts
 * contribute their single geoPoint. Bounds are threaded through calls: each `addInBounds` result
 * is passed into the next and returned.
 */
package com.velmenia.dev.appmobile.data.repositories.round.planned.routePart

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.CameraPosition
import com.velmenia.dev.appmobile.presentation.shared.fragments.googleMapFragment.MarkerData
import com.velmenia.dev.appmobile.presentation.shared.fragments.googleMapFragment.PolylineData
import com.velmenia.dev.appmobile.presentation.shared.fragments.googleMapFragment.RoutePartMarkerData
import com.velmenia.dev.appmobile.utils.geo.GeoBounds
import com.velmenia.dev.appmobile.utils.geo.addInBounds
import com.velmenia.dev.appmobile.utils.geo.toLatLng
import com.velmenia.dev.appmobile.utils.geo.toLatLngBounds

/**
 * Dispatches to the segment or point overload so callers can fold a mixed list of route parts into
 * one bounds value.
 */
fun IRoutePart.addInBounds(bounds: GeoBounds): GeoBounds = when (this) {
    is ISegmentRoutePart -> this.addInBounds(bounds)
    is IPointRoutePart -> this.addInBounds(bounds)
}

fun ISegmentRoutePart.addInBounds(bounds: GeoBounds): GeoBounds {
    // Add every coordinate to the bounds object
    var newBounds = bounds
    // The reassignment matters: the result of each point's `addInBounds` is carried forward, so
    // dropping it would lose the added coordinates.
    this.coordinates.forEach { newBounds = it.addInBounds(newBounds) }
    return newBounds
}

/**
 * Only the segment's own coordinates are drawn; juncture coordinates are not included.
 */
fun ISegmentRoutePart.toPolylineData(color: Int): PolylineData {
    // Convert the coordinates to LatLng objects
    val latLngs = this.coordinates.map { it.toLatLng() }

    return PolylineData(
        idRoutePart = this.id,
        points = latLngs,
        color = color
    )
}

/**
 * Starts from an empty `GeoBounds()`, so the view fits exactly this segment's points, with 100
 * pixels of padding.
 */
fun ISegmentRoutePart.cameraUpdate(): CameraUpdate {
    // Compute the bounds of the segment
    val bounds = this.addInBounds(GeoBounds()).toLatLngBounds()
    // Return an update that focuses on these bounds
    return CameraUpdateFactory.newLatLngBounds(bounds, 100)
}

fun IPointRoutePart.addInBounds(bounds: GeoBounds): GeoBounds = this.geoPoint.addInBounds(bounds)

/**
 * A point has no extent to fit, so the camera centres on it at a fixed zoom of 16.
 */
fun IPointRoutePart.cameraUpdate(): CameraUpdate {
    val cameraPosition = CameraPosition.fromLatLngZoom(this.geoPoint.toLatLng(), 16f)
    return CameraUpdateFactory.newCameraPosition(cameraPosition)
}

/**
 * An empty label is replaced by a one-character string so the marker title is never empty; the
 * snippet shows the point's address.
 */
fun IPointRoutePart.toMarkerData(icon: BitmapDescriptor): MarkerData = RoutePartMarkerData(
    id = this.id,
    position = this.geoPoint.toLatLng(),
    title = this.label.ifEmpty { "\u200e" },
    snippet = this.geoPoint.address,
    icon = icon
)
