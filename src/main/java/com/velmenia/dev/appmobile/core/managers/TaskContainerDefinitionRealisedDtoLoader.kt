/*
 * Turns the round's unsent task container definition records into DTOs from one snapshot of the
 * repository flow.
 */
package com.velmenia.dev.appmobile.core.managers

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.roundRealised.RoundRealised
import com.velmenia.dev.appmobile.data.remote.api.dto.payloads.liveUpdate.toTaskContainerDefinitionRealisedDto
import kotlinx.coroutines.flow.first

class TaskContainerDefinitionRealisedDtoLoader(
    private val manager: LiveUpdateManager,
    private val roundRealised: RoundRealised
) {

    /**
     * If the flow completes without emitting anything, first() throws NoSuchElementException
     * instead of returning an empty list.
     */
    suspend fun load() = manager.taskContainerDefinitionRealisedRepository
        .getByIdRoundRealisationAndNotSent(roundRealised.id)
        .first()
        .map { pojo -> pojo.toTaskContainerDefinitionRealisedDto() }
}
