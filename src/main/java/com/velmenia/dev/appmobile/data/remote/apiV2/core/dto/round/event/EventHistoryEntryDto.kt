/*
 * Links an event to its definition, with a creation time held as a Long.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.event

data class EventHistoryEntryDto(
    val idEvent: String,
    val idEventDefinition: String,
    val creationDateTime: Long,
)
