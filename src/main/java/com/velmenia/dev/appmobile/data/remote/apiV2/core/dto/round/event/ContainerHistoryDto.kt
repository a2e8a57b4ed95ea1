/*
 * Bundles a container's collected state, optional last validation time and its event history
 * entries.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.event

data class ContainerHistoryDto(
    val isCollected: Boolean,
    val lastValidationDateTime: Long?,
    val eventHistoryEntries: List<EventHistoryEntryDto>
)
