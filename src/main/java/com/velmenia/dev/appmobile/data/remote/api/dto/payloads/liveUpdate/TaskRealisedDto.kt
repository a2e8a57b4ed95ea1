/*
 * Live-update payload for one realised task, with the payloads of its realised report units nested
 * inside it.
 */
package com.velmenia.dev.appmobile.data.remote.api.dto.payloads.liveUpdate

data class TaskRealisedDto (
    val id: String,
    val idTask: String,
    val idInterventionRealised: String,
    val entityNumber: Int?,
    val weight: Float?,
    val validatedAt: Long?,
    val reportUnitsRealised: List<ReportUnitRealisedDto>,
)
