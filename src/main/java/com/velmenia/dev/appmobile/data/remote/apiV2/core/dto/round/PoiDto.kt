/*
 * Carries a point of interest as received: its id, label, location and definition id, plus an
 * optional planned id.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round

import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.interfaces.RoutePartDto
import com.velmenia.dev.appmobile.utils.geo.GeoPointAddressed

data class PoiDto(
    val id: String,
    val label: String,
    val idPoiPlanified: String? = null,
    val geoPoint : GeoPointAddressed,
    val idPoiDefinition : String
):RoutePartDto
