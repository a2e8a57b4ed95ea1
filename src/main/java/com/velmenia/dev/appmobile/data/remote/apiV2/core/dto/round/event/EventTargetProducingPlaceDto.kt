/*
 * Describes an event's target producing place, whose label may be null.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.event

data class EventTargetProducingPlaceDto(
    val id : String,
    val label: String?,
)
