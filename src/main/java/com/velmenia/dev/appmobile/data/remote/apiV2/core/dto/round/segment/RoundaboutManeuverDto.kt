/*
 * Roundabout maneuver DTO; toManeuver yields null when indication is null, otherwise keeps
 * indication and exit.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.segment

data class RoundaboutManeuverDto(
    override val type: ManeuverType = ManeuverType.ROUNDABOUT,
    override val indication: RoundaboutIndication?,
    val exit: Int
) : ManeuverDto
