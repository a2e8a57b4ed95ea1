/*
 * Loads the rotation history entries of one realised round and converts each one to its transfer
 * object for the realisation update.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.realisationUpdate

import com.velmenia.dev.appmobile.core.managers.RealisationUpdateManagerImpl
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.roundRealised.RoundRealised
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.realisationUpdate.RotationHistoryDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.realisationUpdate.toRotationHistoryDto
import kotlinx.coroutines.flow.first

/**
 * Only the first emission of the repository flow is taken, so later changes are not seen; a flow
 * that completes without emitting makes first() throw NoSuchElementException.
 */
internal suspend fun RealisationUpdateManagerImpl.loadRotationHistoryDtos(roundRealised: RoundRealised): List<RotationHistoryDto> =
    rotationHistoryRepository.getByIdRoundRealisedAndNotSent(roundRealised.id).first()
        .map { it.toRotationHistoryDto() }
