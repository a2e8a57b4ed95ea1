package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.segment

import com.velmenia.dev.appmobile.data.local.database.entities.core.segment.maneuver.Maneuver
import com.velmenia.dev.appmobile.data.local.database.entities.core.segment.maneuver.RoundaboutManeuver
import com.velmenia.dev.appmobile.data.local.database.entities.core.segment.maneuver.SimpleManeuver

/**
 * Returns null for a missing indication or a mismatched pair, e.g. a SimpleManeuverDto holding a
 * RoundaboutIndication.
 */
fun ManeuverDto.toManeuver(): Maneuver? {
    // The local copy lets the smart casts below work on the interface property.
    val indication = indication

    return when {
        // CAS NULL : pas d'indication, pas de manoeuvre
        indication == null -> null

        // CAS SIMPLE : on vérifie que c'est bien un SimpleManeuverDto et une TurnIndication
        this is SimpleManeuverDto && indication is TurnIndication ->
            SimpleManeuver(indication)

        // CAS ROUNDABOUT : on vérifie que la paire ManeuverDto / indication ne contient que des informations de roundabout
        this is RoundaboutManeuverDto && indication is RoundaboutIndication ->
            RoundaboutManeuver(indication, this.exit)

        else -> null
    }
}
