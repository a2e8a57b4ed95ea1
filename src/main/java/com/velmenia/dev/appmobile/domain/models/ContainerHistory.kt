package com.velmenia.dev.appmobile.domain.models

/**
 * History of a container, including its collection status.
 *
 * @see EventProducerHistory
 * @see EventHistoryEntry
 */
data class ContainerHistory(
    /** Whether the container has been collected, or null if unknown. */
    val isCollected: Boolean?,
    /** Timestamp of the last validation, or null. */
    override val lastValidationDateTime: Long?,
    /** Events recorded for this container. */
    override val eventHistoryEntries: List<EventHistoryEntry>
) : EventProducerHistory
