/*
 * Turn maneuver that carries only a TurnIndication, which alone decides its instruction code.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.segment.maneuver

import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.segment.TurnIndication

data class SimpleManeuver(
    override val indication: TurnIndication
): Maneuver
