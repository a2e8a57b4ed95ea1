package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.intervention

/**
 * A value to report for a task (label shown to the crew).
 */
data class ReportUnitDto(
    val id: String,
    val label: String?,
)
