package com.velmenia.dev.appmobile.core.managers

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.roundRealised.RoundRealised
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.realisationUpdate.toBreakRealisedDto
import kotlinx.coroutines.flow.first

/**
 * Maps the round's realised breaks that were not sent yet to BreakRealisedDto.
 */
internal suspend fun RealisationUpdateManagerImpl.breaksRealised(roundRealised: RoundRealised) =
    breakRealisedRepository.getByIdRoundRealisedAndNotSent(roundRealised.id).first()
        .map { it.toBreakRealisedDto() }
