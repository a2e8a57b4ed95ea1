/*
 * Carries one realised report unit of a task and its nullable value.
 */
package com.velmenia.dev.appmobile.data.remote.api.dto.payloads.liveUpdate

data class ReportUnitRealisedDto(
    val id: String,
    val idTaskRealised: String,
    val idReportUnit: String,
    val updatedAt: Long,
    val value: Float?
)
