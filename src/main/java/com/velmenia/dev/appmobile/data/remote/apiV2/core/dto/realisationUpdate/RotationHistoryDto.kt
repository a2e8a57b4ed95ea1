/*
 * Immutable value holder for one rotation history record, filled by toRotationHistoryDto.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.realisationUpdate

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.rotationHistory.RotationType

/**
 * date carries the source record's creationDate.
 */
data class RotationHistoryDto(
    val id: String,
    val idContainer: String,
    val idProducingPlace: String,
    val idDepot: String,
    val isDeleted: Boolean,
    val type: RotationType,
    val date: Long
)
