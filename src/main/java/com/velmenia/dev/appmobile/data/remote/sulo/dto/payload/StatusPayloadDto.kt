/*
 * Request body for getStatus; ClientId defaults to null when it is omitted.
 */
package com.velmenia.dev.appmobile.data.remote.sulo.dto.payload

data class StatusPayloadDto(
    val VehicleId: String,
    val ClientId: String? =null
)
