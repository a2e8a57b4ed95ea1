package com.velmenia.dev.appmobile.core.managers

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.roundRealised.RoundRealised
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.realisationUpdate.toContainerCreatedDto
import kotlinx.coroutines.flow.first

/**
 * Maps the round's new containers that were not sent yet to ContainerCreatedDto.
 */
internal suspend fun RealisationUpdateManagerImpl.newContainers(roundRealised: RoundRealised) =
    newContainerRepository.getWithContainerByIdRoundRealisedAndIsSent(
        roundRealised.id,
        false
    ).first().map { it.toContainerCreatedDto() }
