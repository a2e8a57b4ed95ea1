/*
 * Carries one realised report unit, with its links to a realised task and a report unit; value may
 * be null.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.realisationUpdate

data class ReportUnitRealisedDto(
    val id: String,
    val idTaskRealised: String,
    val idReportUnit: String,
    val updatedAt: Long,
    val value: Float?
)
