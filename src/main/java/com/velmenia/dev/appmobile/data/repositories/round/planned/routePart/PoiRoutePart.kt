/*
 * Represents a POI stop; toBrilabexPoi turns it into a marker in category POI, keyed by idPoi,
 * with the geoPoint address.
 */
package com.velmenia.dev.appmobile.data.repositories.round.planned.routePart

import com.velmenia.dev.appmobile.utils.geo.GeoPointAddressed

data class PoiRoutePart(
    override val id: String,
    override val label: String,
    override val order: Int,
    override val instruction: String?,
    override val geoPoint: GeoPointAddressed,
    val logoSvg: String?,
    val idPoi: String,
    val idPoiDefinition: String,
) : IPointRoutePart
