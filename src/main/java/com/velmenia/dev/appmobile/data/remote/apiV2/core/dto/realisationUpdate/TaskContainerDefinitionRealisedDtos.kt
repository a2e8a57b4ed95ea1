/*
 * Loads the task container definitions realised in one round and converts each one to its transfer
 * object for the realisation update.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.realisationUpdate

import com.velmenia.dev.appmobile.core.managers.RealisationUpdateManagerImpl
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.roundRealised.RoundRealised
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.realisationUpdate.TaskContainerDefinitionRealisedDto
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.realisationUpdate.toTaskContainerDefinitionRealisedDto
import kotlinx.coroutines.flow.first

/**
 * Takes one snapshot through first() on the repository flow and maps it element by element, so the
 * result keeps the repository's order and size; an empty snapshot gives an empty list.
 */
internal suspend fun RealisationUpdateManagerImpl.loadTaskContainerDefinitionRealisedDtos(roundRealised: RoundRealised): List<TaskContainerDefinitionRealisedDto> =
    taskContainerDefinitionRealisedRepository.getByIdRoundRealisationAndNotSent(roundRealised.id)
        .first()
        .map { it.toTaskContainerDefinitionRealisedDto() }
