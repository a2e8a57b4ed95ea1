/*
 * Maps a stored maneuver to an integer instruction code. The sealed dispatch picks either the turn
 * table or the roundabout table. Neither table produces a negative code, so the two special
 * constants never collide with a mapped value.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.segment.maneuver

import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.segment.RoundaboutIndication
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.segment.TurnIndication

// Special instruction values outside the maneuver mapping below
const val INFER_INSTRUCTION = -1
const val REMOVE_INSTRUCTION = -2

/**
 * This `when` is exhaustive because Maneuver is sealed, so a new subtype will not compile until it
 * gets a branch here.
 */
fun Maneuver.toBrilabexInstruction(): Int = when (this) {
    is SimpleManeuver -> this.toBrilabexInstruction()
    is RoundaboutManeuver -> this.toBrilabexInstruction()
}

/**
 * Turn codes are even numbers from 4 to 18; for example, RIGHT gives 8.
 */
fun SimpleManeuver.toBrilabexInstruction(): Int = when (this.indication) {
    TurnIndication.STRAIGHT -> 16
    TurnIndication.SLIGHT_RIGHT -> 4
    TurnIndication.SLIGHT_LEFT -> 6
    TurnIndication.RIGHT -> 8
    TurnIndication.SHARP_RIGHT -> 12
    TurnIndication.UTURN -> 18
    TurnIndication.SHARP_LEFT -> 14
    TurnIndication.LEFT -> 10
}

/**
 * Roundabout codes fall in 23..30, and the exit number is not used; for example, SOUTH gives 30.
 */
fun RoundaboutManeuver.toBrilabexInstruction(): Int = when (this.indication) {
    RoundaboutIndication.NORTH -> 26
    RoundaboutIndication.NORTH_EAST -> 25
    RoundaboutIndication.EAST -> 24
    RoundaboutIndication.SOUTH_EAST -> 23
    RoundaboutIndication.SOUTH -> 30
    RoundaboutIndication.SOUTH_WEST -> 29
    RoundaboutIndication.WEST -> 28
    RoundaboutIndication.NORTH_WEST -> 27
}
