/*
 * Carries one break's id, its start time and an optional end time.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.realisationUpdate

data class BreakRealisedDto(
    val id: String,
    val startedAt: Long,
    val endedAt: Long?,
)
