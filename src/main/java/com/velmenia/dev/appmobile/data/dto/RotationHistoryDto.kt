/*
 * Links container, producing place and depot ids under a RotationHistory.RotationType; isDeleted
 * and date may be null.
 */
package com.velmenia.dev.appmobile.data.dto

import com.velmenia.dev.appmobile.data.database.entities.RotationHistory

data class RotationHistoryDto(
    val id: String,
    val idContainer: String,
    val idProducingPlace: String,
    val idDepot: String,
    val isDeleted: Boolean?,
    val type: RotationHistory.RotationType,
    val date: Long?,
)
