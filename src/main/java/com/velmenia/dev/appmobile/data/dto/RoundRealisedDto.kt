/*
 * Only id, startDate and isValidated are required; fuel figures, endDate and comment may be null.
 */
package com.velmenia.dev.appmobile.data.dto

data class RoundRealisedDto(
    val id: String,
    val startDate: Long,
    val remainingFuel: Int?,
    val fuelAdded: Double?,
    val adBlueAdded: Double?,
    val endDate: Long?,
    val comment: String?,
    val isValidated : Boolean,
)
