/*
 * Maps a stored rotation record to its payload one field at a time. The only renamed field is
 * date, which takes creationDate.
 */
package com.velmenia.dev.appmobile.data.remote.api.dto.payloads.liveUpdate

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.rotationHistory.RotationHistory

fun RotationHistory.toRotationHistoryDto() = RotationHistoryDto(
    id = id,
    idContainer = idContainer,
    idProducingPlace = idProducingPlace,
    idDepot = idDepot,
    isDeleted = isDeleted,
    type = type,
    date = creationDate
)
