package com.velmenia.dev.appmobile.core.managers

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.roundRealised.RoundRealised
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.realisationUpdate.toVehiclePositionDto
import kotlinx.coroutines.flow.first

/**
 * Maps the round's vehicle positions that were not sent yet to VehiclePositionDto.
 */
internal suspend fun RealisationUpdateManagerImpl.androidVehiclePositions(roundRealised: RoundRealised) =
    vehiclePositionRepository.getByIdRoundRealisationAndNotSent(roundRealised.id).first()
        .map { it.toVehiclePositionDto() }
