/*
 * Describes an event's target container, whose producing place id may be null.
 */
package com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.round.event

data class EventTargetContainerDto(
    val id : String,
    val label : String,
    val idProducingPlace : String?,
)
