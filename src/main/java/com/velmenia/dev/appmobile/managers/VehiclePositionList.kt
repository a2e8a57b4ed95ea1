/*
 * Fetches the vehicle positions for the round's id, converts each one to its DTO and returns them
 * as an array. Unlike the segment query, this query passes no sent flag.
 */
package com.velmenia.dev.appmobile.managers

import com.velmenia.dev.appmobile.data.database.entities.RoundRealised
import com.velmenia.dev.appmobile.data.database.entities.VehiclePosition
import com.velmenia.dev.appmobile.data.dto.VehiclePositionDto

internal suspend fun LiveUpdateManager.vehiclePositionList(
    roundRealised: RoundRealised
): Array<VehiclePositionDto> {
    return vehiclePositionRepository.getByIdRoundRealisation(
        roundRealised.id
    )
        .map(VehiclePosition::convertToDto)
        .toTypedArray()
}
