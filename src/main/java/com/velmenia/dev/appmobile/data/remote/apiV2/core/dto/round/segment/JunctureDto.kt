/*
 * Holds one juncture's coordinates and optional maneuver; toJuncture converts it to an entity.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.segment

import com.velmenia.dev.appmobile.utils.geo.GeoPoint

data class JunctureDto(
    val coordinates: List<GeoPoint>,
    val maneuver: ManeuverDto?,
)
