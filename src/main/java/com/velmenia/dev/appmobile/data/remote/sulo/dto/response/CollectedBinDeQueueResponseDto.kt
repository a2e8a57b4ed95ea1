/*
 * Wraps a list of those event records with server time, vehicle and client ids, a status and an
 * error message.
 */
package com.velmenia.dev.appmobile.data.remote.sulo.dto.response

data class CollectedBinDeQueueResponseDto(
    val ServerTimeUtc: String,
    val VehicleId: String,
    val ClientId: String,
    val Status: OkStatus,
    val ErrorMessage: String,
    val Events: List<CollectedBinDeQueueEventDto>
)
