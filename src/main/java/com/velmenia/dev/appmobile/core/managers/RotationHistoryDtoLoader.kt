/*
 * Turns the round's unsent rotation history records into DTOs from a single repository snapshot.
 */
package com.velmenia.dev.appmobile.core.managers

import com.velmenia.dev.appmobile.data.remote.api.dto.payloads.liveUpdate.toRotationHistoryDto
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.roundRealised.RoundRealised
import kotlinx.coroutines.flow.first

class RotationHistoryDtoLoader(
    private val manager: LiveUpdateManager,
    private val roundRealised: RoundRealised
) {

    /**
     * Result order follows the repository list, and an empty list from the repository gives an
     * empty result.
     */
    suspend fun load() = manager.rotationHistoryRepository
        .getByIdRoundRealisedAndNotSent(roundRealised.id)
        .first()
        .map { pojo -> pojo.toRotationHistoryDto() }
}
