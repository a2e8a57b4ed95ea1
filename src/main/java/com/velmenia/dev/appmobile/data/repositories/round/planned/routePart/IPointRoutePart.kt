/*
 * Sealed route part with a location, narrowing the inherited geoPoint to an addressed point.
 */
package com.velmenia.dev.appmobile.data.repositories.round.planned.routePart

import com.velmenia.dev.appmobile.data.local.models.IHasGeoPoint
import com.velmenia.dev.appmobile.utils.geo.GeoPointAddressed

sealed interface IPointRoutePart: IRoutePart, IHasGeoPoint {
    override val geoPoint: GeoPointAddressed
}
