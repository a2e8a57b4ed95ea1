/*
 * Wraps an ApiPlace so it can be shown on a Google map, forwarding its identity and type
 * properties and drawing it as a marker. zoomTo opens an info window only if addToMap has already
 * run, because that is where the marker is created.
 */
package com.velmenia.dev.appmobile.models.place

import android.content.Context
import android.graphics.Bitmap
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Marker
import com.velmenia.dev.appmobile.models.GeoPoint
import com.velmenia.dev.appmobile.models.interfaces.routeParts.MapsRoutePart
import com.velmenia.dev.appmobile.utils.ImageUtil

class MapsPlace(private val apiPlace: ApiPlace): MapsRoutePart {
    override val id get() = apiPlace.id
    override val label get() = apiPlace.label
    override val address get() = apiPlace.address
    override val typeLabel get() = apiPlace.typeLabel
    override val typeColor get() = apiPlace.typeColor
    /**
     * Set by addToMap, and removeFromMap and zoomTo do nothing to it while it is null.
     */
    var marker: Marker? = null
    fun getContainers() = apiPlace.getContainers()
    override fun getImage(context: Context?): Bitmap {
        return apiPlace.getImage(context)
    }
    override fun addToMap(map: GoogleMap, context: Context) {
        // The marker's title is the place label, and its icon is the shared cached bitmap.
        marker = map.addMarker(apiPlace.geoPoint.toMarkerOptions()
            .title(label)
            .icon(ImageUtil.bitmapToBitmapDescriptor(getImage(context))))
    }

    override fun removeFromMap() {
        marker?.remove()
    }
    override fun zoomTo(map: GoogleMap) {
        val cameraPosition = CameraPosition.Builder()
            .target(apiPlace.geoPoint.toLatLng())
            .zoom(16f)
            .build()
        val cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition)
        // Animates over 800 ms to zoom level 16, centred on the place.
        map.animateCamera(cameraUpdate, 800, null)
        marker?.showInfoWindow()
    }

    override fun addInBounds(bounds: GeoPoint.Bounds): GeoPoint.Bounds {
        return apiPlace.geoPoint.addInBounds(bounds)
    }

}
