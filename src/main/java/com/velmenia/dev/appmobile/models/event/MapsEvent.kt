/*
 * Shows an ApiEvent on a Google Map by passing its descriptive properties through and drawing it
 * as one marker. The marker is kept in a field, so zoomTo and removeFromMap only act on it after
 * addToMap has run.
 */
package com.velmenia.dev.appmobile.models.event

import android.content.Context

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Marker
import com.velmenia.dev.appmobile.models.GeoPoint
import com.velmenia.dev.appmobile.models.interfaces.routeParts.MapsRoutePart
import com.velmenia.dev.appmobile.utils.ImageUtil

class MapsEvent(private val apiEvent: ApiEvent) : MapsRoutePart {

    private var marker: Marker? = null

    override val id
        get() = apiEvent.id

    override val label
        get() = apiEvent.label

    override val address
        get() = apiEvent.address

    override val typeLabel
        get() = apiEvent.typeLabel

    override val typeColor
        get() = apiEvent.typeColor

    override fun getImage(context: Context?) = apiEvent.getImage(context)

    override fun addToMap(map: GoogleMap, context: Context) {
        // The marker's title is the event label, and its icon is the bitmap from getImage
        // converted for the map.
        marker = map.addMarker(
            apiEvent.geoPoint.toMarkerOptions()
                .title(label)
                .icon(ImageUtil.bitmapToBitmapDescriptor(getImage(context)))
        )
    }

    override fun removeFromMap() {
        // Does nothing if addToMap was never called or addMarker returned null.
        marker?.remove()
    }

    override fun zoomTo(map: GoogleMap) {
        val center: CameraPosition = CameraPosition.Builder()
            .target(apiEvent.geoPoint.toLatLng())
            .zoom(16f)
            .build()
        val pos: CameraUpdate = CameraUpdateFactory.newCameraPosition(center)
        // Animates the camera to zoom 16 over the event's location for 800 ms, with no completion
        // callback.
        map.animateCamera(pos, 800, null)

        marker?.showInfoWindow()
    }

    override fun addInBounds(bounds: GeoPoint.Bounds) = apiEvent.geoPoint.addInBounds(bounds)
}
