/*
 * Roundabout maneuver that pairs a compass-direction indication with an exit number; the
 * instruction code ignores the exit.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.segment.maneuver

import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.segment.RoundaboutIndication

data class RoundaboutManeuver(
    override val indication: RoundaboutIndication,
    val exit: Int
): Maneuver
