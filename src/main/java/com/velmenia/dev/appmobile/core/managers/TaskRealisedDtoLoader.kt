/*
 * Turns the round's unsent task records into DTOs, taking only the first list the repository flow
 * emits.
 */
package com.velmenia.dev.appmobile.core.managers

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.roundRealised.RoundRealised
import com.velmenia.dev.appmobile.data.remote.api.dto.payloads.liveUpdate.toTaskRealisedDto
import kotlinx.coroutines.flow.first

class TaskRealisedDtoLoader(
    private val manager: LiveUpdateManager,
    private val roundRealised: RoundRealised
) {

    /**
     * An empty list from the repository gives an empty result, and the DTOs keep the repository
     * order.
     */
    suspend fun load() = manager.tasksRealisedRepository
        .getByIdRoundRealisationAndNotSent(roundRealised.id)
        .first()
        .map { it.toTaskRealisedDto() }
}
