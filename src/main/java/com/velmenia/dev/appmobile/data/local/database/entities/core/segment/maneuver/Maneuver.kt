/*
 * Sealed base type; each subtype narrows indication to its own enum, which lets `when` dispatch
 * exhaustively.
 */
package com.velmenia.dev.appmobile.data.local.database.entities.core.segment.maneuver

import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.segment.ManeuverIndication

sealed interface Maneuver {
    val indication: ManeuverIndication
}
