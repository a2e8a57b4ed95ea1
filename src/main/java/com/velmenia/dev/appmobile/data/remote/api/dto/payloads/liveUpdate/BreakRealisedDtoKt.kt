/*
 * Copies a stored BreakRealised into BreakRealisedDto field for field, keeping a null endedAt as
 * null.
 */
package com.velmenia.dev.appmobile.data.remote.api.dto.payloads.liveUpdate

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.breakRealised.BreakRealised

fun BreakRealised.toBreakRealisedDto(): BreakRealisedDto {
    return BreakRealisedDto(
        id = id,
        startedAt = startedAt,
        endedAt = endedAt
    )
}
