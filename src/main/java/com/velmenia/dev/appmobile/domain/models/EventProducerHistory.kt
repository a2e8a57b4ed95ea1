package com.velmenia.dev.appmobile.domain.models

/**
 * Common shape of an event history.
 *
 * ## Implementations
 * - [ContainerHistory]
 * - [ProducingPlaceHistory]
 *
 * @see EventHistoryEntry
 */
interface EventProducerHistory {
    /**
     * Timestamp of the last validation, or null.
     */
    val lastValidationDateTime: Long?

    /**
     * Events recorded in this history.
     */
    val eventHistoryEntries: List<EventHistoryEntry>
}
