/*
 * Reply to a bin confirmation for one chip; LifterId is text here, while the other records hold it
 * as an integer.
 */
package com.velmenia.dev.appmobile.data.remote.sulo.dto.response

data class ConfirmBinResponseDto(
    val ServerTimeUtc: String,
    val VehicleId: String,
    val ClientId: String,
    val ChipNumber: String,
    val LifterId: String,
    val Status: OkStatus,
    val ErrorMessage: String
)
