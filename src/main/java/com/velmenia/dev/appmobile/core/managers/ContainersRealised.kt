/*
 * Reads realised containers together with their pictures for one round, keeps the query's not-sent
 * rows, and turns each into a ContainerRealisedDto.
 */
package com.velmenia.dev.appmobile.core.managers

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.roundRealised.RoundRealised
import com.velmenia.dev.appmobile.data.remote.api.dto.payloads.liveUpdate.ContainerRealisedDto
import com.velmenia.dev.appmobile.data.remote.api.dto.payloads.liveUpdate.toContainerRealisedDto
import kotlinx.coroutines.flow.first

internal suspend fun containersRealised(
    liveUpdateManager: LiveUpdateManager,
    roundRealised: RoundRealised
): List<ContainerRealisedDto> {
    // The WithPictures query feeds each row to toContainerRealisedDto, and first() then ends
    // collection.
    return liveUpdateManager.containerRealisedRepository
        .getWithPicturesByIdRoundRealisedAndNotSent(roundRealised.id)
        .first()
        .map { it.toContainerRealisedDto() }
}
