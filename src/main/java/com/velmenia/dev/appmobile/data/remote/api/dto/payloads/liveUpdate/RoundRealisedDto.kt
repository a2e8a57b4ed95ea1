/*
 * Holds one realised round's readings, dates, comment and validation flag as plain data.
 */
package com.velmenia.dev.appmobile.data.remote.api.dto.payloads.liveUpdate

/**
 * Only id, startDate and isValidated are non-null.
 */
data class RoundRealisedDto(
    val id: String,
    val startDate: Long,
    val remainingFuel: Int?,
    val waterPercent: Int?,
    val fuelAdded: Double?,
    val adBlueAdded: Double?,
    val odoMeter: Double?,
    val endDate: Long?,
    val comment: String?,
    val isValidated: Boolean,
)
