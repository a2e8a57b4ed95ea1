/*
 * Collects the realised round's not-sent breaks as BreakRealisedDto values, querying by round id
 * and converting each row.
 */
package com.velmenia.dev.appmobile.core.managers

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.roundRealised.RoundRealised
import com.velmenia.dev.appmobile.data.remote.api.dto.payloads.liveUpdate.BreakRealisedDto
import com.velmenia.dev.appmobile.data.remote.api.dto.payloads.liveUpdate.toBreakRealisedDto
import kotlinx.coroutines.flow.first

internal suspend fun breaksRealised(
    liveUpdateManager: LiveUpdateManager,
    roundRealised: RoundRealised,
): List<BreakRealisedDto> {
    // Taking only the first emission gives a fixed list, and an empty result maps to an empty
    // list.
    return liveUpdateManager.breakRealisedRepository
        .getByIdRoundRealisedAndNotSent(roundRealised.id)
        .first()
        .map { it.toBreakRealisedDto() }
}
