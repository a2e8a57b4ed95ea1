/*
 * Holds a route stop at a depot, carrying the shared point fields plus the depot's identifier.
 */
package com.velmenia.dev.appmobile.data.repositories.round.planned.routePart

import com.velmenia.dev.appmobile.utils.geo.GeoPointAddressed

data class DepotRoutePart(
    override val id: String,
    override val label: String,
    override val order: Int,
    override val instruction: String?,
    override val geoPoint: GeoPointAddressed,
    val idDepot: String
) : IPointRoutePart
