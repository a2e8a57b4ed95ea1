/*
 * Route part shown on a Google map: it can remove itself, zoom there and grow given bounds.
 */
package com.velmenia.dev.appmobile.models.interfaces.routeParts

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.velmenia.dev.appmobile.models.GeoPoint

interface MapsRoutePart : BaseRoutePart{

    fun addToMap(map: GoogleMap, context: Context)

    fun removeFromMap()

    fun zoomTo(map: GoogleMap)

    fun addInBounds(bounds: GeoPoint.Bounds): GeoPoint.Bounds
}
