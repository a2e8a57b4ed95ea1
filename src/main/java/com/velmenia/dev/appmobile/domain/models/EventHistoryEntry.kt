package com.velmenia.dev.appmobile.domain.models

/**
 * Single entry in an event history.
 *
 * @property label Event label, or null.
 * @property logoSvg SVG logo of the event, or null.
 * @property creationDateTime Timestamp when the event was created.
 *
 * @see EventProducerHistory
 */
data class EventHistoryEntry(
    val label: String?,
    val logoSvg: String?,
    val creationDateTime: Long
)
