package com.velmenia.dev.appmobile.core.managers

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.roundRealised.RoundRealised
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.realisationUpdate.toEventCreatedDto
import kotlinx.coroutines.flow.first

/**
 * Maps the round's created events that were not sent yet to EventCreatedDto.
 */

internal suspend fun RealisationUpdateManagerImpl.eventsCreated(roundRealised: RoundRealised) =
    newEventRepository.getWithEventByIdRoundRealisedAndIsSent(roundRealised.id, false).first()
        .map { it.toEventCreatedDto() }
