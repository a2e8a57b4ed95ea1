/*
 * Simple maneuver DTO; toManeuver turns it into a SimpleManeuver only when indication is not null.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.segment

data class SimpleManeuverDto(
    override val type: ManeuverType = ManeuverType.SIMPLE,
    override val indication: TurnIndication?,
) : ManeuverDto
