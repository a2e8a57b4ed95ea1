/*
 * Lists the events created during a realised round that are still flagged unsent, mapped to
 * EventCreatedDto for the live update payload.
 */
package com.velmenia.dev.appmobile.core.managers

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.roundRealised.RoundRealised
import com.velmenia.dev.appmobile.data.remote.api.dto.payloads.liveUpdate.EventCreatedDto
import com.velmenia.dev.appmobile.data.remote.api.dto.payloads.liveUpdate.toEventCreatedDto
import kotlinx.coroutines.flow.first

internal suspend fun eventsCreated(
    liveUpdateManager: LiveUpdateManager,
    roundRealised: RoundRealised
): List<EventCreatedDto> {
    // The false argument is the isSent filter, so only events not yet sent are selected.
    return liveUpdateManager.newEventRepository
        .getWithEventByIdRoundRealisedAndIsSent(roundRealised.id, false)
        .first()
        .map { it.toEventCreatedDto() }
}
