/*
 * Turns the round's unsent report unit records into DTOs, reading one snapshot of the repository
 * flow.
 */
package com.velmenia.dev.appmobile.core.managers

import com.velmenia.dev.appmobile.data.remote.api.dto.payloads.liveUpdate.toReportUnitRealisedDto
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.roundRealised.RoundRealised
import kotlinx.coroutines.flow.first

class ReportUnitRealisedDtoLoader(
    private val manager: LiveUpdateManager,
    private val roundRealised: RoundRealised
) {
    /**
     * first() suspends until the flow emits once, then stops collecting, so later database changes
     * are not picked up.
     */
    suspend fun load() = manager.reportUnitRealisedRepository
        .getByIdRoundRealisationAndNotSent(roundRealised.id)
        .first()
        .map { pojo -> pojo.toReportUnitRealisedDto() }
}
