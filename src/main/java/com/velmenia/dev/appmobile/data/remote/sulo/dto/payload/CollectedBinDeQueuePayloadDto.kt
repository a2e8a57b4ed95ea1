/*
 * Request body for collectedBinDequeue; only ClientId may be null.
 */
package com.velmenia.dev.appmobile.data.remote.sulo.dto.payload

data class CollectedBinDeQueuePayloadDto(
    val VehicleId: String,
    val ClientId: String?,
    val AckEventIds: List<String>,
    val MaxEvents: Int
)
