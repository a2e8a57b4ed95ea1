/*
 * Carries one container rotation event, linking a container to a producing place and a depot, with
 * a type, an optional deletion flag and an optional date.
 */
package com.velmenia.dev.appmobile.data.remote.api.dto.payloads.liveUpdate

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.rotationHistory.RotationType

data class RotationHistoryDto(
    val id: String,
    val idContainer: String,
    val idProducingPlace: String,
    val idDepot: String,
    val isDeleted: Boolean?,
    val type: RotationType,
    val date: Long?
)
