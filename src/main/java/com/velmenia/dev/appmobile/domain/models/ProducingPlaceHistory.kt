package com.velmenia.dev.appmobile.domain.models

/**
 * History of a producing place.
 *
 * @property lastValidationDateTime Timestamp of the last validation, or null.
 * @property eventHistoryEntries Events recorded for this producing place.
 *
 * @see EventHistoryEntry
 */
data class ProducingPlaceHistory(
    override val lastValidationDateTime: Long?,
    override val eventHistoryEntries: List<EventHistoryEntry>
) : EventProducerHistory
