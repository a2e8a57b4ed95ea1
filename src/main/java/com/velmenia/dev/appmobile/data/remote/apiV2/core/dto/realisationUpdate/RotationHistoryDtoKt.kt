/*
 * Converts a RotationHistory into a RotationHistoryDto by copying each field one to one.
 */
@file:JvmName("RotationHistoryDtoKt")

package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.realisationUpdate

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.rotationHistory.RotationHistory

/**
 * creationDate is the only field renamed, becoming date.
 */
fun RotationHistory.toRotationHistoryDto(): RotationHistoryDto = RotationHistoryDto(
    id = id,
    idContainer = idContainer,
    idProducingPlace = idProducingPlace,
    idDepot = idDepot,
    isDeleted = isDeleted,
    type = type,
    date = creationDate
)
