/*
 * Loads the realised tasks of one round and converts each one to its transfer object for the
 * realisation update.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.realisationUpdate

import com.velmenia.dev.appmobile.core.managers.RealisationUpdateManagerImpl
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.roundRealised.RoundRealised
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.realisationUpdate.TaskRealisedDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.realisationUpdate.toTaskRealisedDto
import kotlinx.coroutines.flow.first

/**
 * Uses only the round's id; the first list the repository flow emits is mapped one-to-one, and an
 * empty list stays empty.
 */
internal suspend fun RealisationUpdateManagerImpl.loadTaskRealisedDtos(roundRealised: RoundRealised): List<TaskRealisedDto> =
    tasksRealisedRepository.getByIdRoundRealisationAndNotSent(roundRealised.id).first()
        .map { it.toTaskRealisedDto() }
