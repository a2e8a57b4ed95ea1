/*
 * Holds a break's id, start time and nullable end time.
 */
package com.velmenia.dev.appmobile.data.remote.api.dto.payloads.liveUpdate

data class BreakRealisedDto(
    val id: String,
    val startedAt: Long,
    val endedAt: Long?,
)
