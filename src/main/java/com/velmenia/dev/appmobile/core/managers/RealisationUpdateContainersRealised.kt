package com.velmenia.dev.appmobile.core.managers

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.roundRealised.RoundRealised
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.realisationUpdate.toContainerRealisedDto
import kotlinx.coroutines.flow.first

/**
 * Maps the round's realised containers (with pictures) that were not sent yet to ContainerRealisedDto.
 */
internal suspend fun RealisationUpdateManagerImpl.containersRealised(roundRealised: RoundRealised) =
    containerRealisedRepository.getWithPicturesByIdRoundRealisedAndNotSent(roundRealised.id).first()
        .map { it.toContainerRealisedDto() }
