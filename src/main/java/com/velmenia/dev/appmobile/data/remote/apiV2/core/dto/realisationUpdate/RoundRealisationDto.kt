/*
 * Immutable value holder for one realised round, filled by toRoundRealisationDto.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.realisationUpdate

/**
 * Only id, startDate and isValidated are non-null.
 */
data class RoundRealisationDto(
    val id: String,
    val startDate: Long,
    val remainingFuel: Int?,
    val waterPercent:Int?,
    val fuelAdded: Double?,
    val adBlueAdded: Double?,
    val odoMeter: Double?,
    val endDate: Long?,
    val comment:String?,
    val isValidated:Boolean
)
