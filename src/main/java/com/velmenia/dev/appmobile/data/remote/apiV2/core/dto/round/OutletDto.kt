/*
 * Carries an outlet's id, label and addressed location as received, and marks it as a
 * RoutePartDto.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round

import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.interfaces.RoutePartDto
import com.velmenia.dev.appmobile.utils.geo.GeoPointAddressed

data class OutletDto (
    val id : String,
    val label : String,
    val geoPoint: GeoPointAddressed
):RoutePartDto
