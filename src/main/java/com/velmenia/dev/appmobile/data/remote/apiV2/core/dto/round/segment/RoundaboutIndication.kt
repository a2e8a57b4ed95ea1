/*
 * Eight compass directions, accepted by toManeuver only inside a RoundaboutManeuverDto.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.segment

enum class RoundaboutIndication : ManeuverIndication {
    NORTH,
    NORTH_EAST,
    EAST,
    SOUTH_EAST,
    SOUTH,
    SOUTH_WEST,
    WEST,
    NORTH_WEST
}
