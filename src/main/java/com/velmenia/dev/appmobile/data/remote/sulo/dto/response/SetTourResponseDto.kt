/*
 * Carries the reply to setting a tour: vehicle, client and tour number, a status text and an error
 * message that may be null.
 */
package com.velmenia.dev.appmobile.data.remote.sulo.dto.response

data class SetTourResponseDto(

    val ServerTimeUtc: String,
    val VehicleId: String,
    val ClientId: String,
    val TourNumber: String,

    val Status: String,
    val ErrorMessage: String?
)
