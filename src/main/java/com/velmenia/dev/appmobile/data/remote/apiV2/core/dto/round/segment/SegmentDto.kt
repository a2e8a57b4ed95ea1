/*
 * Remote description of one route segment: geometry, side, group, intervention flag and mode, plus
 * an optional maneuver and junctures. As a RoutePartDto, it is split by toRoutePart into a
 * RoutePart and a Segment.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.segment

import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.interfaces.RoutePartDto
import com.velmenia.dev.appmobile.utils.geo.GeoPoint

data class SegmentDto(
    val id: String,
    val idPlanified: String,
    // Label non nullable, avec une valeur par défaut à String vide
    val label: String = "",
    val side: Side,
    val coordinates: List<GeoPoint>,
    val city: String?,
    val group: Int,
    val shouldIntervene: Boolean,
    val interventionMode: InterventionMode,
    val maneuver: ManeuverDto?,
    val junctures: List<JunctureDto>?
) : RoutePartDto
