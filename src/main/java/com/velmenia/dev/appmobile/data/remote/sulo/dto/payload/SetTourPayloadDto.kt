/*
 * Request body for setTour. It reuses the response-side CrewDto for the crew, and ClientId may be
 * null.
 */
package com.velmenia.dev.appmobile.data.remote.sulo.dto.payload

import com.velmenia.dev.appmobile.data.remote.sulo.dto.response.CrewDto

data class SetTourPayloadDto(
    val ServerTimeUtc:String,
    val VehicleId: String,
    val ClientId: String?,
    val TourNumber: String,
    val EnabledBlocking: Boolean,
    val Crew: CrewDto
)
