/*
 * Eight turn directions, straight through U-turn, each usable as a ManeuverIndication.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.segment

enum class TurnIndication: ManeuverIndication {
    STRAIGHT,
    SLIGHT_RIGHT,
    SLIGHT_LEFT,
    RIGHT,
    LEFT,
    SHARP_RIGHT,
    SHARP_LEFT,
    UTURN
}
