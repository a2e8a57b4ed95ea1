/*
 * Represents a route stop at an outlet: the shared point-part fields with an addressed location,
 * plus the outlet's id.
 */
package com.velmenia.dev.appmobile.data.repositories.round.planned.routePart

import com.velmenia.dev.appmobile.utils.geo.GeoPointAddressed

data class OutletRoutePart(
    override val id: String,
    override val label: String,
    override val order: Int,
    override val instruction: String?,
    override val geoPoint: GeoPointAddressed,
    val idOutlet: String,
) : IPointRoutePart
