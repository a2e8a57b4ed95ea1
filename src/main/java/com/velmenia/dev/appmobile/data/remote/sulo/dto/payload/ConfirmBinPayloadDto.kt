/*
 * Request body for confirmBin; every field is required and non-null.
 */
package com.velmenia.dev.appmobile.data.remote.sulo.dto.payload

data class ConfirmBinPayloadDto(
    val VehicleId: String,
    val ClientId: String,
    val ChipNumber: String,
    val LifterId: Int,
    val Action: Int
)
