/*
 * Wraps an ApiOutlet for display on a Google Map, forwarding its identity fields and icon and
 * keeping the marker it creates. addToMap must run before removeFromMap or zoomTo can act on the
 * marker. Until then those calls skip any marker work.
 */
package com.velmenia.dev.appmobile.models.outlet

import android.content.Context
import android.graphics.Bitmap

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Marker
import com.velmenia.dev.appmobile.models.GeoPoint
import com.velmenia.dev.appmobile.models.interfaces.routeParts.MapsRoutePart
import com.velmenia.dev.appmobile.utils.ImageUtil

class MapsOutlet(var apiOutlet: ApiOutlet) : MapsRoutePart {

    override val id: String
        get() = apiOutlet.id
    override val label: String
        get() = apiOutlet.label
    override val address: String?
        get() = apiOutlet.address
    override val typeLabel: String
        get() = apiOutlet.typeLabel

    override val typeColor: Int
        get() = apiOutlet.typeColor
    var marker: Marker? = null

    override fun getImage(context: Context?): Bitmap? {
        return apiOutlet.getImage(context)
    }

    /**
     * The icon comes from the shared cached bitmap and must be non-null here.
     */
    override fun addToMap(map: GoogleMap, context: Context) {
        marker = map.addMarker(apiOutlet.geoPoint.toMarkerOptions()
                .title(label)
                .icon(ImageUtil.bitmapToBitmapDescriptor(getImage(context)!!)))
    }

    override fun removeFromMap() {
        if (marker != null)
            marker!!.remove()
    }

    /**
     * Animates over 800 ms to zoom level 16, centred on the outlet, then opens the marker's info
     * window if a marker was added.
     */
    override fun zoomTo(map: GoogleMap) {
        val cameraPosition = CameraPosition.Builder()
                .target(apiOutlet.geoPoint.toLatLng())
                .zoom(16.0f)
                .build()
        val cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition)
        map.animateCamera(cameraUpdate, 800, null)
        if (marker != null)
            marker!!.showInfoWindow()
    }

    /**
     * Extends the given bounds with this outlet's point and returns the result computed by
     * GeoPoint.
     */
    override fun addInBounds(bounds: GeoPoint.Bounds): GeoPoint.Bounds {
        var bounds1 = bounds
        bounds1 = apiOutlet.geoPoint.addInBounds(bounds1)
        return bounds1
    }
}
