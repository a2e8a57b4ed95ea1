/*
 * Shows a depot on a Google map. Its identity and look come from the wrapped ApiDepot, and it adds
 * a marker placed at the depot's geo point. addToMap must run before removeFromMap or zoomTo can
 * act on the marker, while zoomTo and addInBounds read the position directly.
 */
package com.velmenia.dev.appmobile.models.depot

import android.content.Context
import android.graphics.Bitmap
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Marker
import com.velmenia.dev.appmobile.models.GeoPoint
import com.velmenia.dev.appmobile.models.interfaces.routeParts.MapsRoutePart
import com.velmenia.dev.appmobile.utils.ImageUtil

class MapsDepot(var apiDepot: ApiDepot) : MapsRoutePart {

    override val id: String get() = apiDepot.id

    override val label: String get() = apiDepot.label

    override val address: String? get() = apiDepot.address

    override val typeLabel: String get() = apiDepot.typeLabel

    override val typeColor: Int get() = apiDepot.typeColor

    override fun getImage(context: Context?): Bitmap = apiDepot.getImage(context)

    /**
     * Set by addToMap; while it is null, removeFromMap and the info window step in zoomTo do
     * nothing.
     */
    var marker: Marker? = null

    override fun addToMap(map: GoogleMap, context: Context) {
        marker = map.addMarker(apiDepot.geoPoint.toMarkerOptions()
            .title(label)
            .icon(ImageUtil.bitmapToBitmapDescriptor(getImage(context)))
        )
    }

    override fun removeFromMap() {
        marker?.remove()
    }

    override fun zoomTo(map: GoogleMap) {
        val cameraPosition: CameraPosition =
            CameraPosition.Builder().target(apiDepot.geoPoint.toLatLng())
                .zoom(16f)
                .build()

        val cameraUpdate: CameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition)
        // The animation runs for 800 ms with no callback, and the info window opens right away
        // rather than when the animation ends.
        map.animateCamera(cameraUpdate, 800, null)
        marker?.showInfoWindow()
    }

    override fun addInBounds(bounds: GeoPoint.Bounds): GeoPoint.Bounds = apiDepot.geoPoint.addInBounds(bounds)
}
