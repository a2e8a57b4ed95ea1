/*
 * Lists the containers newly created in a realised round whose sent flag is false, converted with
 * toContainerCreatedDto.
 */
package com.velmenia.dev.appmobile.core.managers

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.roundRealised.RoundRealised
import com.velmenia.dev.appmobile.data.remote.api.dto.payloads.liveUpdate.ContainerCreatedDto
import com.velmenia.dev.appmobile.data.remote.api.dto.payloads.liveUpdate.toContainerCreatedDto
import kotlinx.coroutines.flow.first

internal suspend fun newContainers(
    liveUpdateManager: LiveUpdateManager,
    roundRealised: RoundRealised
): List<ContainerCreatedDto> {
    // As with events, isSent is passed explicitly as false, and first() reads one snapshot of the
    // flow rather than observing it.
    return liveUpdateManager.newContainerRepository
        .getWithContainerByIdRoundRealisedAndIsSent(roundRealised.id, false)
        .first()
        .map { it.toContainerCreatedDto() }
}
