/*
 * Builds a snapshot list of vehicle position DTOs for one realised round from the repository's
 * not-sent query, keyed by the round's id.
 */
package com.velmenia.dev.appmobile.core.managers

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.roundRealised.RoundRealised
import com.velmenia.dev.appmobile.data.remote.api.dto.payloads.liveUpdate.VehiclePositionDto
import com.velmenia.dev.appmobile.data.remote.api.dto.payloads.liveUpdate.toVehiclePositionDto
import kotlinx.coroutines.flow.first

internal suspend fun androidVehiclePositions(
    liveUpdateManager: LiveUpdateManager,
    roundRealised: RoundRealised
): List<VehiclePositionDto> {
    // first() suspends until one emission arrives, then stops collecting.
    return liveUpdateManager.vehiclePositionRepository
        .getByIdRoundRealisationAndNotSent(roundRealised.id)
        .first()
        .map { it.toVehiclePositionDto() }
}
