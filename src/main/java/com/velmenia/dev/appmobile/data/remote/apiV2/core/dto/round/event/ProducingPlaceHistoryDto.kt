/*
 * Holds a producing place's optional last validation time and its event history entries.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.event

data class ProducingPlaceHistoryDto(
    val lastValidationDateTime: Long?,
    val eventHistoryEntries: List<EventHistoryEntryDto>
)
