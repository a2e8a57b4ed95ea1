/*
 * Draws a segment on a Google map as a polyline through its coordinates and passes every
 * descriptive property through to the wrapped segment. addToMap keeps the returned polyline so
 * that removeFromMap can take it off the map again. addInBounds lets the round wrapper fold this
 * segment into the bounds of the whole round.
 */
package com.velmenia.dev.appmobile.models.segment

import android.content.Context
import android.graphics.Bitmap

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.JointType
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.velmenia.dev.appmobile.models.GeoPoint
import com.velmenia.dev.appmobile.models.interfaces.routeParts.MapsRoutePart

class MapsSegment(
    private val apiSegment: ApiSegment
) : MapsRoutePart {

    private var polyline: Polyline? = null

    override val id
        get() = apiSegment.id

    override val label
        get() = apiSegment.label

    override val address: String?
        get() = apiSegment.address

    override val typeLabel
        get() = apiSegment.typeLabel

    override val typeColor
        get() = apiSegment.typeColor


    override fun getImage(context: Context?): Bitmap {
        return apiSegment.getImage(context)
    }

    override fun addToMap(map: GoogleMap, context: Context) {
        // Drawn above zIndex 0 items; each call replaces the stored handle with the newly added
        // polyline.
        polyline = map.addPolyline(
            PolylineOptions()
                .addAll(apiSegment.coordinates.map { it.toLatLng() })
                .color(typeColor)
                .width(6F)
                .zIndex(1F)
                .jointType(JointType.ROUND)
        )
    }

    override fun removeFromMap() {
        // Does nothing if the segment was never drawn.
        polyline?.remove()
    }

    override fun zoomTo(map: GoogleMap) {
        // Frames this segment alone with 100 px of padding and animates the camera there over 800
        // ms.
        val cu = CameraUpdateFactory.newLatLngBounds(addInBounds(GeoPoint.Bounds()).toLatLngBounds(), 100)
        map.animateCamera(cu, 800, null)
    }

    override fun addInBounds(b: GeoPoint.Bounds): GeoPoint.Bounds {
        // Widens the given bounds by every coordinate rather than starting fresh, which is what
        // lets computeBounds in the round wrapper accumulate across parts.
        return apiSegment.coordinates.fold(b) { bounds, geoPoint -> geoPoint.addInBounds(bounds) }
    }
}
