/*
 * Lets a commented, addressed geo point feed both map display and spatial lookup: one extension
 * builds marker data from it, the other wraps it as a navigation entry placed at its point.
 */
package com.velmenia.dev.appmobile.data.local.models

import android.content.Context

import com.github.davidmoten.rtree.geometry.Geometry
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.NavigationEntry
import com.velmenia.dev.appmobile.data.repositories.round.planned.routePart.RTreeEntryGeoPointCommented
import com.velmenia.dev.appmobile.presentation.shared.fragments.googleMapFragment.MapCommentMarkerData
import com.velmenia.dev.appmobile.presentation.shared.fragments.googleMapFragment.MarkerData
import com.velmenia.dev.appmobile.utils.ImageUtil
import com.velmenia.dev.appmobile.utils.geo.GeoPointAddressed
import com.velmenia.dev.appmobile.utils.geo.toLatLng
import com.velmenia.dev.appmobile.utils.geo.toRTreePoint

/**
 * Narrows the inherited geoPoint to an addressed point so an address exists for snippets.
 */
interface IGeoPointCommented : IHasGeoPoint {
    val id : String
    val content : String
    override val geoPoint : GeoPointAddressed
}

/**
 * Content becomes the title and the address the snippet; context only renders the icon.
 */
fun IGeoPointCommented.toMarkerData(category: String, context: Context): MarkerData {
    return MapCommentMarkerData(
        id= this.id,
        position = this.geoPoint.toLatLng(),
        title = this.content,
        snippet = this.geoPoint.address,
        ImageUtil.vectorDrawableResToBitmapDescriptor(context, R.drawable.ic_geo_point_commented, 1.4),
        category= category
    )
}
/**
 * The whole object is the entry value, so a spatial hit returns the comment itself.
 */
fun IGeoPointCommented.toRTreeEntry(): NavigationEntry<Geometry> {
    return NavigationEntry(
        value =RTreeEntryGeoPointCommented(this),
        geometry =  this.geoPoint.toRTreePoint()
    )
}
